/*
 * Tries several sources in turn for the device's Bluetooth MAC address and returns the first one
 * that passes a plausibility check. If none passes, it returns a fixed default string. Each source
 * sits in its own try block, so an exception or a rejected value just moves on to the next source.
 */
package com.mitetix;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BTMacReader {
	
/**
 * Rejects null, strings shorter than 12 characters, and any string containing five zero octets, so
 * the value 02:00:00:00:00:00 also fails.
 */
private static boolean isCorrectMacAddr (String s) {
	
		if (s == null)
			return false;
		
		if (s.length() < 12 )
			return false;
		
		if (s.contains("00:00:00:00:00"))
			return false;
		
		return true;
	}
	
	// On API 23+ reads the address through the adapter's hidden mService field
	private static String getBluetoothMacAddressFromService() 
	{
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	    // Stays empty when reflection fails or the service is null, and the caller's length check
	    // then rejects it.
	    String bluetoothMacAddress = "";
	    
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
	    {
	        try 
	        {
	            Field mServiceField = bluetoothAdapter.getClass().getDeclaredField("mService");
	            mServiceField.setAccessible(true);

	            Object btManagerService      = mServiceField.get(bluetoothAdapter);

	            if (btManagerService != null) 
	            {
	                // The service's getAddress is looked up by name at runtime, and any exception
	                // leaves the empty string.
	                bluetoothMacAddress = (String) btManagerService.getClass().getMethod("getAddress").invoke(btManagerService);
	            }
	        }
	        catch (Exception e) 
	        {
	        }
	    }
	    else
	    {
	        bluetoothMacAddress = bluetoothAdapter.getAddress();
	    }

	    return bluetoothMacAddress;    
	}
	
	// Get MAC-address of Bluetooth 
	public static String getBTMac(Activity act)
	{
		// Returned only when all four sources fail the check.
		String btmacaddr="02:00:00:00:00:00";
		
		try{
			// getDefaultAdapter returns null on devices without Bluetooth; the resulting exception
			// is caught and the next source is tried.
			String tmp = BluetoothAdapter.getDefaultAdapter().getAddress();
			 if(isCorrectMacAddr(tmp))
				 return tmp;
		}catch(Exception e){
			
		}
		
		try{
			String tmp= Settings.Secure.getString (act.getContentResolver(), "bluetooth_address");
			 if(isCorrectMacAddr(tmp))
				 return tmp;
		}catch(Exception e){
				
		}
		
		try{
			
			String tmp= getBluetoothMacAddressFromService();
			if(isCorrectMacAddr(tmp))
				return tmp;			
			 }catch(Exception e){
				 
			 }
		
			 
		try{
			// Reads a system property through the hidden SystemProperties class by reflection; the
			// class passed as invoke's target is ignored for a static method.
			Class <?> c = Class.forName ("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			String tmp= (String) get.invoke(c, "persist.sys.device.btmac");
			if(isCorrectMacAddr(tmp))
				return tmp;
		}catch(Exception e){
			
		}
		
        return btmacaddr;
	}
}
