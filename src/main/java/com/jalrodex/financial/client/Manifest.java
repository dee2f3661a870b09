/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.jalrodex.financial.client;

public final class Manifest { 
  public final static class permission {
    public final static String JPUSH_MESSAGE = "com.jalrodex.financial.client.permission.JPUSH_MESSAGE";
  } 
}
