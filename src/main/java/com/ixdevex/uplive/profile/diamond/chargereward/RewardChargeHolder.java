package com.ixdevex.uplive.profile.diamond.chargereward;

/** The recharge-reward panel of the diamond page; DiamondListDc keeps a field of it but never builds one. */
public class RewardChargeHolder {
}
