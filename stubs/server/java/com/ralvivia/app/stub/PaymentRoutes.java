/*
 * STAND-IN (part of the backend replacement, see StubServer): PaymentRoutes.
 */
package com.ralvivia.app.stub;

public class PaymentRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
