/*
 * Reads an error block from backend JSON with Gson and turns it into an ErrorBlock through the
 * BlockTransformer that Koin holds under the error block type. The block is rendered in both the
 * redesigned and the classic view holders, each looked up by ErrorBlock's class hash code. show
 * puts a FrameLayout in the compose activity, builds a holder wired to the shared clicks subject,
 * and binds the block. The taps recorded from clicks therefore tell what the button sent.
 */
package com.global.error_block

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.global.action.UserAction
import com.global.error_block.domain.ErrorBlock
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.bff.layout.BlockType
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.CreateViewHolder
import com.global.layout.ui.block.RedesignedBlockViewHolderCreator
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.actions.LinkAction
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.ShouldFetch
import com.google.gson.Gson
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 26: an error block from the backend becomes a card whose button sends its link to the page's click stream. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ErrorBlockTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule(order = -2)
    val started = StartedApp()
    private val koin = GlobalContext.get()
    private val clicks = PublishSubject.create<UserAction>()

    @After
    fun tearDown() = started.close()

    private fun transform(dto: BlockDTO) =
        koin.get<BlockTransformer<*>>(qualifier(BlockType.ERROR.type)).transform(dto, 4).blockingGet()

    /** An error block as the backend sends it, with the given "button" member. */
    private fun errorBlock(button: String = "") = transform(
        Gson().fromJson(
            """{"type":"error","identifier":"news-error","theme":"lbc","title":"News is unavailable",
               "subtitle":"Visit the full site instead","fetch_before_presentation":"when_logged_in"$button}""",
            BlockDTO::class.java
        )
    ).get() as ErrorBlock

    /**
     * Starts with a closing quote and a comma so it can be appended right after the
     * fetch_before_presentation value inside the JSON object.
     */
    private val button = ""","button":{"title":"Visit full site","link":{"href":"https://news.example/full","type":"external"}}"""

    /** The link that a tap sent. */
    private fun sentLink(taps: List<UserAction>) = ((taps.single() as TapAction.LinkAction).link as LinkAction).let { it.href to it.type }

    /** Builds the block's row as the page does and binds the block in it; taps go to [clicks]. */
    @Suppress("UNCHECKED_CAST")
    private fun show(create: CreateViewHolder, block: ErrorBlock) = compose.runOnUiThread {
        // Each call sets a new FrameLayout as the activity's content, so a second show in a test
        // replaces the first row.
        val parent = FrameLayout(compose.activity).also { compose.activity.setContentView(it) }
        val holder = create(parent, clicks, PublishSubject.create()) as GenericViewHolder<ErrorBlock>
        parent.addView(holder.itemView)
        holder.bind(block)
    }

    /**
     * Both creators are registered under the string of ErrorBlock's class hash code.
     */
    private fun redesigned() = koin.get<RedesignedBlockViewHolderCreator>(named(ErrorBlock::class.hashCode().toString()))
    private fun classic() = koin.get<BlockViewHolderCreator>(named(ErrorBlock::class.hashCode().toString()))

    @Test
    fun theRedesignedCardShowsTheErrorAndItsButtonSendsTheLink() {
        val block = errorBlock(button)
        assertEquals(4, block.index)
        // The JSON value "when_logged_in" is read as ShouldFetch.WHEN_LOGGED_IN.
        assertEquals(ShouldFetch.WHEN_LOGGED_IN, block.fetchBeforePresentation)
        val taps = clicks.test()

        show(redesigned().createViewHolder, block)
        // The container's header repeats the block's title and subtitle above the card's texts.
        compose.onAllNodesWithText("Visit the full site instead").assertCountEquals(2)
        // The button's title "Visit full site" is shown in capitals, so the node is found by
        // "VISIT FULL SITE".
        compose.onNodeWithText("VISIT FULL SITE").performClick()

        // The tap carries the button's href, and its "external" type arrives as LinkType.EXTERNAL.
        assertEquals("https://news.example/full" to LinkType.EXTERNAL, sentLink(taps.values()))
    }

    @Test
    fun withoutAButtonNoTapIsSent() {
        val block = errorBlock()
        // Without a button, the block counts zero items.
        assertEquals(0, block.totalItems)
        val taps = clicks.test()

        show(redesigned().createViewHolder, block)
        // The title appears twice, in the header and in the card, and the redesigned row has
        // nothing clickable.
        compose.onAllNodesWithText("News is unavailable").assertCountEquals(2)
        compose.onAllNodes(hasClickAction()).assertCountEquals(0)

        show(classic().createViewHolder, block)
        // The classic row does have a clickable node, yet clicking it sends nothing to clicks.
        compose.onNode(hasClickAction()).performClick()
        taps.assertNoValues()
    }

    @Test
    fun aBlockThatCannotBeReadIsLeftOut() {
        // Gson leaves a null title in place of the Kotlin default.
        val dto = Gson().fromJson("""{"type":"error","identifier":"e","title":null}""", BlockDTO::class.java)

        // A null title makes transform give an empty result instead of throwing.
        assertFalse(transform(dto).isPresent)
    }
}
