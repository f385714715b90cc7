package com.lantarix.theframs;

import org.junit.rules.ExternalResource;

import backend.StandInBackend;

/**
 * Starts a fresh stand-in backend before each test and points the JVM's HTTP proxy at it, so the
 * code's fixed 203.0.113.x addresses reach only this backend; stops it after the test.
 * Use: {@code @Rule public BackendRule backend = new BackendRule();} then {@code backend.get()} for
 * the operator methods (smsCode, addNotice, setVersion, setGrowth, payDividend, setPoundage, ...).
 */
public class BackendRule extends ExternalResource {

    private StandInBackend backend;

    @Override
    protected void before() throws Throwable {
        backend = StandInBackend.startAndRoute();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public StandInBackend get() {
        return backend;
    }
}
