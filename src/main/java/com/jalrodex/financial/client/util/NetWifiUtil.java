/*
 * Gets the device's IPv4 address in one of two ways. One scans network interfaces for an address
 * that is neither site-local nor loopback; the other reads the Wi-Fi connection and converts its
 * int address. Either one can return null.
 */
package com.jalrodex.financial.client.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.JalroDexApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetWifiUtil {
    private static final String TAG = "NetWifiUtil";

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isSiteLocalAddress() && !inetAddress.isLoopbackAddress()) {
                        // A colon marks an IPv6 address, which is skipped.
                        if (inetAddress.getHostAddress().indexOf(":") == -1) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Wifi IpAddress", ex.toString());
        }
        return null;
    }

    public static String getMyPhoneIP() {
        WifiManager wifiManager = (WifiManager) JalroDexApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String realIP = null;
        if (wifiManager != null) {
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            realIP = intToIp(wifiinfo.getIpAddress());
        } else {
            CMLog.e(TAG, "getIpAddr WifiManager is null");
        }
        CMLog.d(TAG, "getIpAddr ip:" + realIP);
        return realIP;
    }

    private static String intToIp(int i) {
        // The lowest byte is the first octet; for example, 0x0501A8C0 gives 192.168.1.5. The mask
        // on the last shift strips sign extension.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }
}
