// Stand-in for the AdColony SDK: the zone handed to onRequestNotFilled.
package com.adcolony.sdk;

public class AdColonyZone {
    AdColonyZone() {
    }
}
