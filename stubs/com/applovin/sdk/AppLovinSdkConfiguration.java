// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: no ad network here, so it carries nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
