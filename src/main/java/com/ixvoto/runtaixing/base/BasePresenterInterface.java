/*
 * Declares the start and destroy lifecycle hooks that presenters implement.
 */
package com.ixvoto.runtaixing.base;

public interface BasePresenterInterface {
    void start();

    void destroy();
}
