package com.landania.pay.model;

/**
 * Reply of the confirm of Transferee.
 */
public class Sdk_TransfereeSuccessEntity extends Sdk_SuccessEntity {
}
