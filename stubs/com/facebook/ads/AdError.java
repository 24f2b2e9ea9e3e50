// Stand-in for the Facebook Audience Network SDK's AdError (the SDK is not served here): a plain error object.
package com.facebook.ads;

public class AdError {
}
