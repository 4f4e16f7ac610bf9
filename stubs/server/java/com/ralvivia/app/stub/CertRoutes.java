/*
 * STAND-IN (part of the backend replacement, see StubServer): CertRoutes.
 */
package com.ralvivia.app.stub;

public class CertRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
