/*
 * Metric base carrying two optional long values, both null until assigned.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk

abstract class DualValueMetric(metricType: Sdk.SDKMetric.MetricType) : MetricBase(metricType) {

    var valueFirst: Long? = null

    var valueSecond: Long? = null

}
