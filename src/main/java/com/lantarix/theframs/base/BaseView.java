/*
 * Empty interface with no members; implementing it only adds a common type.
 */
package com.lantarix.theframs.base;

public interface BaseView {

}
