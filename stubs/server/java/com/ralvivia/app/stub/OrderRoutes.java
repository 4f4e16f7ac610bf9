/*
 * STAND-IN (part of the backend replacement, see StubServer): OrderRoutes.
 */
package com.ralvivia.app.stub;

public class OrderRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
