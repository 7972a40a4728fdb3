/*
 * Stand-in for the telemetry library's metric types. The real library is not served by any
 * registry reachable here, so this keeps only what the metric files, the example and the tests
 * call. It records in memory for real; it sends no ping, stores nothing and times nothing.
 */
package mozilla.telemetry.glean.private_

import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToLong

enum class Lifetime { Ping, Application, User }

enum class TimeUnit { Nanosecond, Microsecond, Millisecond }

enum class MemoryUnit { Byte }

enum class HistogramType { Linear, Exponential }

/**
 * What every metric shares: its identity and the value it holds, null while nothing was recorded.
 * A disabled metric keeps nothing.
 */
abstract class MetricType<T>(
    val disabled: Boolean,
    val category: String,
    val lifetime: Lifetime,
    val name: String,
    val sendInPings: List<String>,
) {
    /**
     * This stub exposes the value as a public property, while the real library gives recorded
     * values to tests only through testGetValue().
     */
    var value: T? = null
        private set

    protected fun record(newValue: T) {
        if (!disabled) value = newValue
    }
}

class StringMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType<String>(disabled, category, lifetime, name, sendInPings) {
    fun set(text: String) = record(text)
}

class BooleanMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType<Boolean>(disabled, category, lifetime, name, sendInPings) {
    fun set(flag: Boolean) = record(flag)
}

class QuantityMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType<Long>(disabled, category, lifetime, name, sendInPings) {
    fun set(quantity: Long) = record(quantity)
}

class CounterMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType<Int>(disabled, category, lifetime, name, sendInPings) {
    /**
     * This stub adds any amount, zero or negative too, while the real counter ignores an amount
     * below one and records an error instead.
     */
    fun add(amount: Int = 1) = record((value ?: 0) + amount)
}

/**
 * A counter per label, each built like [subMetric] on its first use (only counters are labeled
 * here). With a label set, a label outside it is counted under [OTHER_LABEL]; without one, every
 * label keeps its own name.
 */
class LabeledMetricType<T>(
    val disabled: Boolean,
    val category: String,
    val lifetime: Lifetime,
    val name: String,
    val sendInPings: List<String>,
    private val subMetric: T,
    private val labels: Set<String>? = null,
) {
    private val byLabel = mutableMapOf<String, T>()

    /** The label that [label] is counted under. */
    fun labelFor(label: String): String = if (labels == null || label in labels) label else OTHER_LABEL

    /**
     * Without a label set this stub keeps every label as given. The real library sends an invalid
     * label, or any label past the first 16 distinct dynamic ones, to __other__.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun get(label: String): T =
        byLabel.getOrPut(labelFor(label)) {
            with(subMetric as CounterMetricType) { CounterMetricType(disabled, category, lifetime, name, sendInPings) as T }
        }

    companion object {
        const val OTHER_LABEL = "__other__"
    }
}

/** What a Gecko histogram is recorded into: samples in the metric's own unit. */
interface HistogramBase {
    fun addSamples(samples: LongArray)
}

/** A distribution's content: how many samples, their sum, and the count in each bucket. */
data class DistributionData(val count: Long, val sum: Long, val buckets: Map<Long, Long>)

/** Buckets each sample by [bucketOf], which by default is the sample value itself. */
abstract class DistributionMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType<DistributionData>(disabled, category, lifetime, name, sendInPings), HistogramBase {
    /**
     * In this stub, timing and memory distributions keep each raw value as its own bucket. The
     * real library groups their samples into exponentially growing buckets.
     */
    protected open fun bucketOf(sample: Long): Long = sample

    override fun addSamples(samples: LongArray) {
        val buckets = sortedMapOf<Long, Long>().apply { putAll(value?.buckets.orEmpty()) }
        samples.forEach { buckets.merge(bucketOf(it), 1L, Long::plus) }
        record(DistributionData((value?.count ?: 0L) + samples.size, (value?.sum ?: 0L) + samples.sum(), buckets))
    }
}

class TimingDistributionMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
    val timeUnit: TimeUnit,
) : DistributionMetricType(disabled, category, lifetime, name, sendInPings)

class MemoryDistributionMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
    val memoryUnit: MemoryUnit,
) : DistributionMetricType(disabled, category, lifetime, name, sendInPings)

/**
 * [bucketCount] buckets from [rangeMin] to [rangeMax], keyed by their lower bound: evenly spaced
 * for [HistogramType.Linear], growing geometrically for [HistogramType.Exponential]. A sample
 * below the range lands in the first bucket, one above it in the last.
 */
class CustomDistributionMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
    val rangeMin: Long,
    val rangeMax: Long,
    val bucketCount: Int,
    val histogramType: HistogramType,
) : DistributionMetricType(disabled, category, lifetime, name, sendInPings) {
    private val lowerBounds: LongArray by lazy {
        val last = bucketCount - 1
        val low = maxOf(rangeMin, 1L).toDouble()
        val bounds = LongArray(bucketCount) { rangeMin }
        for (i in 1..last) {
            val target = when (histogramType) {
                HistogramType.Linear -> rangeMin + (rangeMax - rangeMin) * i / last
                HistogramType.Exponential -> exp(ln(low) + ln(rangeMax / low) * i / last).roundToLong()
            }
            // Rounding can repeat a bound at the small end, so each bucket starts above the last.
            bounds[i] = maxOf(target, bounds[i - 1] + 1)
        }
        bounds
    }

    override fun bucketOf(sample: Long): Long {
        val found = lowerBounds.binarySearch(sample)
        return if (found >= 0) lowerBounds[found] else lowerBounds[maxOf(0, -found - 2)]
    }
}
