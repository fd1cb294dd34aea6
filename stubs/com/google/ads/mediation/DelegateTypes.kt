// Stand-in for the ads SDK's AbstractAdViewAdapter (used by TaggedDelegate); not the real library.
package com.google.ads.mediation

open class AbstractAdViewAdapter
