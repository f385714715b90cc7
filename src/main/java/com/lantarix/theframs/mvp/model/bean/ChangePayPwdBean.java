package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ChangePayPwdBean implements Serializable {
}
