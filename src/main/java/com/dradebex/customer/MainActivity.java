package com.dradebex.customer;

import com.getcapacitor.BridgeActivity;

/** MainActivity for the app */
public class MainActivity extends BridgeActivity {}
