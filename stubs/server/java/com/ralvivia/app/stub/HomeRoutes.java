/*
 * STAND-IN (part of the backend replacement, see StubServer): HomeRoutes.
 */
package com.ralvivia.app.stub;

public class HomeRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
