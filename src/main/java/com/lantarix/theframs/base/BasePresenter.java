/*
 * Empty common type that bounds the presenter parameter P of the base page classes.
 */
package com.lantarix.theframs.base;

public abstract class BasePresenter {
}
