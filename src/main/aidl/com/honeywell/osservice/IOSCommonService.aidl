package com.honeywell.osservice;

import com.honeywell.osservice.IOSCallback;

interface IOSCommonService {
    int execute(String aInputStr, IOSCallback callback);
}
