package com.ironsource.mediationsdk.model;

/**
 * STAND-IN for the IronSource SDK's placement, the reward of a rewarded video.
 */
public class Placement {
}
