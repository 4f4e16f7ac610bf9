/*
 * STAND-IN (part of the backend replacement, see StubServer): AccountRoutes.
 */
package com.ralvivia.app.stub;

public class AccountRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
