// Stand-in for the image slider library (not served): the slide-change animation, kept as given.
package com.niuniu.libs.newer.a;

public class b {
}
