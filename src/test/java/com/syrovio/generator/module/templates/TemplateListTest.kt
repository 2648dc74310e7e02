/*
 * Checks the Templates tab's data path against the server that StubServer runs. Categories go
 * through TemplatesViewModel into AppDataCache and HomeCache, and a category's pages go through
 * TemplatesPagingSource, which writes its first page to AppDataCache. setUp runs before each test
 * so that both paths find the cache layer ready. The last test opens the category screen over a
 * started Home and counts how often StubServer is asked for a later page while it makes those
 * pages fail.
 */
package com.syrovio.generator.module.templates

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.paging.PagingSource
import com.syrovio.generator.AppProcess
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.cache.AppDataCache
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.Status
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.syrovio.generator.module.templates.pagesource.TemplatesPagingSource
import com.syrovio.generator.module.templates.viewmodel.TemplatesViewModel
import com.syrovio.generator.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import zaltevo.CategoryIdParams
import java.time.Duration

/**
 * The Templates tab's data against the stand-in server: the category list, fetched, cached and
 * served from the cache; the paged templates of a category, with the first page cached.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateListTest {
    /**
     * Robolectric gives each test a fresh application, so CacheManager is initialised again with
     * its context every time, after AppProcess.start.
     */
    @Before
    fun setUp() {
        AppProcess.start()
        CacheManager.init(BaseApplication.appContext)
    }

    @Test
    fun categoriesAreFetchedCachedAndServedFromTheCache() {
        // A new ViewModelStore with NewInstanceFactory builds the model through its no-argument
        // constructor, so no activity is needed and no model is shared with another test.
        val model = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())[TemplatesViewModel::class.java]
        model.fetchTemplateCategories()
        // The fetch is asynchronous, and waitUntil stops on any status other than LOADING, error
        // included; an error then fails at the !! on the next line instead of timing out.
        waitUntil("the categories") { model.categories.value.status != Status.LOADING }
        val categories = model.categories.value.data!!
        // The first two categories must be t1 then t2, in that order; take(2) lets the server send
        // more.
        assertEquals(listOf("t1", "t2"), categories.take(2).map { it.tagId })
        assertTrue(categories.first().templates.isNotEmpty())
        // Every template of every category must have isCache set, which is how the test tells that
        // the published list came through the cache.
        assertTrue(categories.all { c -> c.templates.all { it.isCache } })
        // The cached list must hold the same category ids in the same order as the list the model
        // published.
        assertEquals(categories.map { it.tagId }, AppDataCache.getTemplateCategories()!!.map { it.tagId })
        // Only checks that some request time was stored, not its value.
        assertTrue(HomeCache.getLastTemplateCategoryRequestTimestamp() > 0)
    }

    @Test
    fun pagedTemplatesGoOnWhileTheServerHasMoreAndCacheTheFirstPage() = runBlocking {
        val params = CategoryIdParams("t1")
        val source = TemplatesPagingSource(params)
        // A Refresh with a null key is the first load; the cast turns an Error or Invalid result
        // into a ClassCastException that fails the test.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page<Int, AiTemplateResponse>
        assertEquals(1, first.data.size)
        // nextKey 2 after page 1 means the source expects the server to have more.
        assertEquals(2, first.nextKey)
        // The first page is cached under the JSON form of its params, so the category id is part
        // of the key; ids must match in order.
        assertEquals(first.data.map { it.id }, AppDataCache.getTemplatesForYou(params.toJson())!!.map { it.id })
        // Appending from key 1 with a load size of 100 must end paging, which the source signals
        // with a null nextKey.
        val all = source.load(PagingSource.LoadParams.Append(1, 100, false)) as PagingSource.LoadResult.Page<Int, AiTemplateResponse>
        assertEquals(null, all.nextKey)
    }

    /** A category's next page that keeps failing is retried once, not in an endless loop. */
    @Test
    fun aCategoryPageThatKeepsFailingIsNotAskedForOverAndOver() {
        // Both fields are static on StubServer and outlive this test, so the fail flag is cleared
        // in finally and the counter is zeroed here so only this test's requests count.
        StubServer.laterTemplatePagesFail = true
        StubServer.laterTemplatePagesAsked = 0
        try {
            Robolectric.buildActivity(HomeActivity::class.java).setup() // the category list is opened over Home
            val intent = Intent(BaseApplication.appContext, TemplateCategoryActivity::class.java)
                .putExtra("categoryKey", TemplateCategoryResponse("t1", "t1"))
            // setup() runs create, start and resume, so the screen starts paging at once for the
            // category passed under categoryKey.
            Robolectric.buildActivity(TemplateCategoryActivity::class.java, intent).setup()
            // The counting window starts only once the first later page has been asked for.
            waitUntil("page 2 asked for") { StubServer.laterTemplatePagesAsked > 0 }
            // Twenty rounds of 100 ms looper time plus 50 ms real sleep give 2,000 ms on the main
            // looper and 1,000 ms of wall time for any retry to happen, posted or on a background
            // thread.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            // A bound of 2 allows the first request and one retry; the message shows the real
            // count on failure.
            assertTrue("page 2 asked for ${StubServer.laterTemplatePagesAsked} times", StubServer.laterTemplatePagesAsked <= 2)
        } finally {
            // Only the fail flag is restored; the counter is zeroed by whichever test uses it.
            StubServer.laterTemplatePagesFail = false
        }
    }
}
