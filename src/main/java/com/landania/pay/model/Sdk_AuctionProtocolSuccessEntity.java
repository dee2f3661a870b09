package com.landania.pay.model;

/**
 * Reply of the confirm of AuctionProtocol.
 */
public class Sdk_AuctionProtocolSuccessEntity extends Sdk_SuccessEntity {
}
