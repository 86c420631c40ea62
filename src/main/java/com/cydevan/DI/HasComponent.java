/*
 * Generic contract for an object that returns a component of type C.
 */
package com.cydevan.DI;

public interface HasComponent<C> {
    C getComponent();
}
