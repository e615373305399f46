/*
 * Declares an empty DelayTimer class with no fields or behavior.
 */
package com.meldara.adanagramlite.proc;

public class DelayTimer {
}
