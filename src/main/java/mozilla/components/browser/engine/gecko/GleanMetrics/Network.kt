/*
 * Declares seven timing-distribution metrics in the "network" category, each built lazily the
 * first time its property is read and reused after that. Callers record samples on these
 * instances, and Glean aggregates them into distributions sent in the "metrics" ping. All seven
 * share the same settings apart from the name, so the category and name pair is what tells them
 * apart in reported data.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Network timing metrics, recorded in milliseconds.
 */
internal object Network {

    /**
     * JvmName keeps the Java getter as cacheHitTime() rather than getCacheHitTime(), so Java
     * callers use the metric's own name; every property below follows the same pattern.
     */
    @get:JvmName("cacheHitTime")
    val cacheHitTime: TimingDistributionMetricType by lazy {
        // Ping lifetime means the samples gathered so far are cleared once the metrics ping
        // carrying them is sent, so each ping holds only the interval since the previous one.
        TimingDistributionMetricType(
            disabled = false,
            category = "network",
            lifetime = Lifetime.Ping,
            name = "cache_hit_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("tlsHandshake")
    val tlsHandshake: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "network",
            lifetime = Lifetime.Ping,
            name = "tls_handshake",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("tcpConnection")
    val tcpConnection: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "network",
            lifetime = Lifetime.Ping,
            name = "tcp_connection",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    /**
     * dnsStart and dnsEnd are separate distributions, and nothing here pairs or subtracts them, so
     * any relation between the two depends on how samples are recorded into each.
     */
    @get:JvmName("dnsStart")
    val dnsStart: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "network",
            lifetime = Lifetime.Ping,
            name = "dns_start",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("dnsEnd")
    val dnsEnd: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "network",
            lifetime = Lifetime.Ping,
            name = "dns_end",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("fontDownloadEnd")
    val fontDownloadEnd: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "network",
            lifetime = Lifetime.Ping,
            name = "font_download_end",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("firstFromCache")
    val firstFromCache: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "network",
            lifetime = Lifetime.Ping,
            name = "first_from_cache",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
}
