/*
 * Declares the telemetry metrics that measure checkerboarding of rendered content: how long it
 * lasted, how long it might have lasted, its peak pixel count and its severity. Each is a private
 * lazily built property with a same-named public function that returns the single shared instance.
 * All use ping lifetime and the "metrics" ping, so their samples reset each time that ping is
 * sent.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.CustomDistributionMetricType
import mozilla.telemetry.glean.private_.HistogramType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Metrics regarding checkerboard events on the rendered content.
 */
object GfxCheckerboard {

    /**
     * Lifetime.Ping clears the collected samples once the metrics ping is sent, so each ping
     * carries only the checkerboard durations recorded since the previous one.
     */
    private val duration by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "gfx.checkerboard",
            lifetime = Lifetime.Ping,
            name = "duration",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    /**
     * Time spent in checkerboard, in milliseconds.
     */
    fun duration(): TimingDistributionMetricType {
        return duration
    }

    /**
     * An exponential histogram with 50 buckets between 1 and rangeMax. Bucket widths grow
     * geometrically, so small pixel counts are resolved more finely than large ones.
     */
    private val peakPixelCount by lazy {
        CustomDistributionMetricType(
            disabled = false,
            category = "gfx.checkerboard",
            lifetime = Lifetime.Ping,
            name = "peak_pixel_count",
            sendInPings = listOf("metrics"), rangeMin = 1L, rangeMax = 66355200L, bucketCount = 50, histogramType = HistogramType.Exponential
        )
    }
    /**
     * The peak number of pixels of checkerboard displayed
     */
    fun peakPixelCount(): CustomDistributionMetricType {
        return peakPixelCount
    }

    /**
     * Built with the same settings as duration except for the name. The two distributions
     * therefore share a time unit and reset together, which lets them be compared per ping.
     */
    private val potentialDuration by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "gfx.checkerboard",
            lifetime = Lifetime.Ping,
            name = "potential_duration",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    /**
     * Potential time spent in checkerboard, in milliseconds.
     */
    fun potentialDuration(): TimingDistributionMetricType {
        return potentialDuration
    }

    /**
     * Uses the same 50 exponential buckets as peakPixelCount but an upper bound of 1073741824.
     * Spreading the same bucket count over this wider range makes each bucket coarser.
     */
    private val severity by lazy {
        CustomDistributionMetricType(
            disabled = false,
            category = "gfx.checkerboard",
            lifetime = Lifetime.Ping,
            name = "severity",
            sendInPings = listOf("metrics"), rangeMin = 1L, rangeMax = 1073741824L, bucketCount = 50, histogramType = HistogramType.Exponential
        )
    }
    /**
     * The severity of the checkerboard.
     */
    fun severity(): CustomDistributionMetricType {
        return severity
    }

}
