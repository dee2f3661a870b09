package com.landania.pay.model;

/**
 * A bank of a bank picker.
 */
public class Sdk_BankList {
}
