/*
 * Checks that GleanGeckoMetricsMapping turns Gecko names into the expected generated metric
 * objects, and that recording through the returned object changes those objects. Each test fetches
 * a metric by name, records into it and reads the value back, either from the returned object or
 * from the generated object it should be.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.DistributionData
import mozilla.telemetry.glean.private_.MetricType
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertSame

/**
 * The metric objects live for the whole run, so each test reads only the change that it made, or
 * records into a metric that no other test touches.
 */
class GleanGeckoMetricsMappingTest {
    /**
     * Histograms come back as HistogramBase, which has no category or name, so this casts to
     * MetricType. Anything else fails the test with ClassCastException.
     */
    private fun id(metric: Any?) = (metric as MetricType<*>).let { "${it.category}.${it.name}" }

    @Test
    fun `a histogram name records the caller's samples`() {
        val histogram = GleanGeckoMetricsMapping.getHistogram("GV_PAGE_LOAD_MS")!!
        histogram.addSamples(longArrayOf(120, 80))

        // With two samples, 120 + 80, the count is 2 and the sum 200, but only while no other test
        // records into GV_PAGE_LOAD_MS.
        val held = (histogram as MetricType<*>).value as DistributionData
        assertEquals("geckoview.page_load_time", id(histogram))
        assertEquals(2, held.count)
        assertEquals(200, held.sum)
    }

    @Test
    fun `a categorical name counts the caller's label`() {
        val backend = GleanGeckoMetricsMapping.getCategoricalMetric("MEDIA_AUDIO_BACKEND")!!
        backend["pulse"].add()
        backend["pulse"].add()

        assertEquals("media.audio.backend", "${backend.category}.${backend.name}")
        assertEquals(2, backend["pulse"].value)
        // Indexing creates an "alsa" counter that was never added to, so its value is still null
        // rather than 0.
        assertNull(backend["alsa"].value)
    }

    @Test
    fun `a boolean scalar name holds the caller's value`() {
        GleanGeckoMetricsMapping.getBooleanScalar("gfx.headless")!!.set(true)

        // This reads from GfxStatus directly, so it passes only when the mapping hands back that
        // very object.
        assertEquals(true, GfxStatus.headless.value)
    }

    @Test
    fun `a string scalar name holds the caller's text`() {
        GleanGeckoMetricsMapping.getStringScalar("gfx.adapter.vendor_id")!!.set("0x10de")
        GleanGeckoMetricsMapping.getStringScalar("gecko.build_id")!!.set("20261216")

        assertEquals("0x10de", GfxAdapterPrimary.vendorId().value)
        assertEquals("20261216", Geckoview.buildId.value)
    }

    @Test
    fun `a quantity scalar name holds the caller's number`() {
        GleanGeckoMetricsMapping.getQuantityScalar("gfx.display.count")!!.set(2)

        assertEquals(2L, GfxDisplay.count.value)
    }

    @Test
    fun `names match exactly, by case, and only in their own type's table`() {
        // GC_MS_2 and gc_ms show there is no prefix or case-folded match. The last four lines use
        // names that are real in another getter's table.
        assertEquals("javascript.gc.total_time", id(GleanGeckoMetricsMapping.getHistogram("GC_MS")))
        assertNull(GleanGeckoMetricsMapping.getHistogram("GC_MS_2"))
        assertNull(GleanGeckoMetricsMapping.getHistogram("gc_ms"))
        assertNull(GleanGeckoMetricsMapping.getQuantityScalar("gfx.adapter.vendor_id"))
        assertNull(GleanGeckoMetricsMapping.getHistogram("MEDIA_AUDIO_BACKEND"))
        assertNull(GleanGeckoMetricsMapping.getCategoricalMetric("GC_MS"))
        assertNull(GleanGeckoMetricsMapping.getBooleanScalar("gfx.compositor"))
        assertNull(GleanGeckoMetricsMapping.getStringScalar("gfx.headless"))
    }

    @Test
    fun `_US names land in microsecond metrics and _MS names in millisecond ones`() {
        // The cast fails the test outright if a name maps to any other histogram type.
        val unit = { name: String -> (GleanGeckoMetricsMapping.getHistogram(name) as TimingDistributionMetricType).timeUnit }

        assertEquals(TimeUnit.Microsecond, unit("GC_MINOR_US"))
        assertEquals(TimeUnit.Microsecond, unit("GC_MARK_ROOTS_US"))
        assertEquals(TimeUnit.Microsecond, unit("DESERIALIZE_US"))
        assertEquals(TimeUnit.Millisecond, unit("GC_MARK_MS"))
        assertEquals(TimeUnit.Millisecond, unit("GC_SLICE_MS"))
    }

    @Test
    fun `the streaming test histogram is disabled and keeps no samples`() {
        val streaming = GleanGeckoMetricsMapping.getHistogram("TELEMETRY_TEST_STREAMING")!!
        streaming.addSamples(longArrayOf(5, 6))

        assertSame(TestGleanGeckoview.streaming, streaming)
        // The mapping returns the disabled metric itself, and record skips a disabled metric, so
        // both samples leave its value null.
        assertNull(TestGleanGeckoview.streaming.value)
    }

    @Test
    fun `a label outside the reason set is not counted under its own name, an Avif label is`() {
        val reason = GleanGeckoMetricsMapping.getCategoricalMetric("CONTENT_FRAME_TIME_REASON")!!
        reason["not_a_reason"].add()
        reason["on_time"].add()
        val decoder = GleanGeckoMetricsMapping.getCategoricalMetric("AVIF_DECODER")!!
        decoder["dav1d"].add()

        // labelFor sends not_a_reason to __other__, so both indices reach one counter, counted
        // once. AVIF_DECODER has no label set, so __other__ there is a new, empty counter.
        assertSame<CounterMetricType>(reason["__other__"], reason["not_a_reason"])
        assertEquals(1, reason["__other__"].value)
        assertEquals(1, reason["on_time"].value)
        assertEquals("avif.decoder", "${decoder.category}.${decoder.name}")
        assertEquals(1, decoder["dav1d"].value)
        assertNull(decoder["__other__"].value)
    }
}
