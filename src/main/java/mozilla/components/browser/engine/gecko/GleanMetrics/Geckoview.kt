/*
 * Defines the GeckoView telemetry metrics that engine code records into Glean: two string metrics,
 * five timing distributions and two custom distributions. All of them are sent in the "metrics"
 * ping under the "geckoview" category. Each metric object is built only on its first access
 * through a lazy delegate, and the same instance is returned afterwards, so every caller records
 * into one shared metric. The JvmName annotations give Java callers getters named exactly like the
 * properties instead of getVersion-style names.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.CustomDistributionMetricType
import mozilla.telemetry.glean.private_.HistogramType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Being an object, a single instance holds every metric, and its properties can be read from any
 * thread because Kotlin's lazy initialisation is synchronized by default.
 */
object Geckoview {
    /**
     * Geckoview version string
     */
    @get:JvmName("version")
    val version by lazy {
        // User lifetime keeps the recorded string across ping submissions, unlike the
        // Ping-lifetime metrics below, which Glean clears once the metrics ping is sent.
        StringMetricType(
            disabled = false,
            category = "geckoview",
            lifetime = Lifetime.User,
            name = "version",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Geckoview build-id
     */
    @get:JvmName("buildId")
    val buildId by lazy {
        StringMetricType(
            disabled = false,
            category = "geckoview",
            lifetime = Lifetime.User,
            name = "build_id",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Content process lifetime, from process launch to first scheduled shutdown.
     * The process may stay around for longer.
     */
    @get:JvmName("contentProcessLifetime")
    val contentProcessLifetime by lazy {
        // Samples are collected into a distribution measured in milliseconds and, with Ping
        // lifetime, start fresh after each metrics ping.
        TimingDistributionMetricType(
            disabled = false,
            category = "geckoview",
            lifetime = Lifetime.Ping,
            name = "content_process_lifetime",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    /**
     * Time from navigation start until first paint
     */
    @get:JvmName("pageLoadProgressTime")
    val pageLoadProgressTime by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "geckoview",
            lifetime = Lifetime.Ping,
            name = "page_load_progress_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    /**
     * Time from navigation start until onLoadRequest
     */
    @get:JvmName("pageLoadTime")
    val pageLoadTime by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "geckoview",
            lifetime = Lifetime.Ping,
            name = "page_load_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    /**
     * Time to reload a page
     */
    @get:JvmName("pageReloadTime")
    val pageReloadTime by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "geckoview",
            lifetime = Lifetime.Ping,
            name = "page_reload_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    /**
     * Time from application start to app open (first paint of first GeckoView)
     */
    @get:JvmName("startupRuntime")
    val startupRuntime by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "geckoview",
            lifetime = Lifetime.Ping,
            name = "startup_runtime",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    /**
     * Number of distinct cross-origin requests for all documents per page load
     */
    @get:JvmName("documentSiteOrigins")
    val documentSiteOrigins by lazy {
        // Exponential bucketing splits the range 0 to 100 into 50 buckets that widen as values
        // grow, so a page load with 3 origins falls in a much narrower bucket than one with 90.
        CustomDistributionMetricType(
            disabled = false,
            category = "geckoview",
            lifetime = Lifetime.Ping,
            name = "document_site_origins",
            sendInPings = listOf("metrics"),
            rangeMin = 0,
            rangeMax = 100,
            bucketCount = 50,
            histogramType = HistogramType.Exponential
        )
    }
    /**
     * Number of distinct cross-origin requests per document per page load
     */
    @get:JvmName("perDocumentSiteOrigins")
    val perDocumentSiteOrigins by lazy {
        // Uses the same range, bucket count and histogram type as documentSiteOrigins, so the two
        // distributions can be compared bucket for bucket; only the metric name differs.
        CustomDistributionMetricType(
            disabled = false,
            category = "geckoview",
            lifetime = Lifetime.Ping,
            name = "per_document_site_origins",
            sendInPings = listOf("metrics"),
            rangeMin = 0,
            rangeMax = 100,
            bucketCount = 50,
            histogramType = HistogramType.Exponential
        )
    }
}
