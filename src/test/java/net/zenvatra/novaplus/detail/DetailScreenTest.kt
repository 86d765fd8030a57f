package net.zenvatra.novaplus.detail

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.emptyFlow
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.detail.di.detailUiModule
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.main.MainScreenTest
import net.zenvatra.novaplus.main.R
import org.junit.Before
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.threeten.bp.LocalDate
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * The detail as the main screen opens it, through the detail's own navigator; downloads (their
 * own part) are recorded where the detail hands them over.
 */
abstract class DetailScreenTest : MainScreenTest() {

    /** Each download started: the content and its parent. */
    protected val downloads = mutableListOf<Pair<String, String?>>()

    @Before
    fun detailNavigatorAndRecordedDownloads() {
        loadKoinModules(listOf(detailUiModule, module {
            single<DownloadsRepository> {
                object : DownloadsRepository by notRecorded() {
                    override suspend fun isAnythingDownloaded(profileId: String?) = downloads.isNotEmpty()

                    override suspend fun downloadContent(content: Content, currentProfileId: String?, parentContent: Content?, parentalPin: String?, claimedBirthDate: LocalDate?): Nothing {
                        downloads += content.id to parentContent?.id
                        awaitCancellation()
                    }

                    override fun observeDownload(contentId: String, profileId: String?) = emptyFlow<Nothing>()
                }
            }
        }))
    }

    /** Taps the first content of the overview's row titled [row], its list scrolled until it shows, and opens the detail that the tap starts. */
    protected fun openFromOverview(row: String): ActivityScenario<FragmentActivity> {
        launchTab(R.id.Navigation_Overview).use { tab ->
            var item: View? = null
            idleUntil {
                tab.onActivity { main ->
                    val views = main.window.decorView.all()
                    val title = views.indexOfFirst { it is TextView && it.isShown && it.text.toString() == row }
                    item = views.drop(title + 1).filterIsInstance<RecyclerView>().firstOrNull()?.getChildAt(0)?.takeIf { title >= 0 }
                    if (item == null) views.filterIsInstance<RecyclerView>().first().scrollBy(0, 200)
                }
                item != null
            }
            item!!.all().first { it.isClickable }.performClick()
        }
        return ActivityScenario.launch(nextStarted())
    }

    /** Taps the title in the coming-soon tab and opens the detail that the tap starts. */
    protected fun openFromUpcoming(title: String): ActivityScenario<FragmentActivity> {
        launchTab(R.id.Navigation_Upcoming).use {
            waitForText("Summer Fair")
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
            compose.onNodeWithText(title).performClick()
        }
        return ActivityScenario.launch(nextStarted())
    }

    protected inline fun <reified T : View> View.find(): T? = all().filterIsInstance<T>().firstOrNull()

    /** Taps the view, or the nearest of its parents that takes taps. */
    protected fun View.click() {
        var view: View = this
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idleUntil { true }
    }
}

/** A downloads repository whose calls a test does not record: each fails. */
internal fun notRecorded() = Proxy.newProxyInstance(DownloadsRepository::class.java.classLoader, arrayOf(DownloadsRepository::class.java),
    InvocationHandler { _, method, _ -> error("${method.name} is not recorded") }) as DownloadsRepository
