/*
 * Holds two page-timing metrics as lazily built singletons, so nothing is constructed until a
 * getter is first read, and each later read returns the same TimingDistributionMetricType
 * instance. Both share the category, the ping lifetime, the metrics ping and the millisecond unit,
 * and they differ only in name.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Timing distribution metrics in the performance.page category.
 */
object PerformancePage {
    /**
     * JvmName keeps the Java getter as nonBlankPaint() rather than getNonBlankPaint().
     */
    @get:JvmName("nonBlankPaint")
    val nonBlankPaint: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.page",
            lifetime = Lifetime.Ping,
            name = "non_blank_paint",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("totalContentPageLoad")
    val totalContentPageLoad: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.page",
            lifetime = Lifetime.Ping,
            name = "total_content_page_load",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

}
