/*
 * Has no fields, so it serializes to an empty JSON object.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ExchangeUserSearchBean implements Serializable {
}
