/*
 * Holds an EventType enum that declares no constants.
 */
package com.lantarix.theframs.util;

public class Constant {

    public enum EventType {
    }
}
