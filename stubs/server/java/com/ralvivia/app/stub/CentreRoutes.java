/*
 * STAND-IN (part of the backend replacement, see StubServer): CentreRoutes.
 */
package com.ralvivia.app.stub;

public class CentreRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
