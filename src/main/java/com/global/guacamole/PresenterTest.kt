/*
 * Base class for presenter unit tests that reaches the subclass's presenter, view and viewListener
 * fields by reflection. Before each test, if the view is an IListenableView mock, its addListener
 * and removeListener calls are stubbed to record or clear the listener in viewListener. The shared
 * test then attaches and detaches the presenter, checking that the listener exists only while
 * attached.
 */
package com.global.guacamole

import com.global.guacamole.mvp.IListenableView
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.mvp.IView
import com.global.guacamole.utils.ThrowableRunnable
import java.lang.reflect.Field
import org.junit.Assert
import org.junit.Before
import org.junit.Test
import org.mockito.kotlin.any
import org.mockito.kotlin.doAnswer
import org.mockito.kotlin.whenever

abstract class PresenterTest : UnitTest3() {

    private lateinit var presenterField: Field
    private lateinit var viewField: Field

    private lateinit var viewListenerField: Field

    @Before
    fun setupMocks() {
        // getDeclaredField searches only the concrete subclass, so each subclass must declare
        // fields with exactly these names, or setup throws NoSuchFieldException.
        presenterField = this::class.java.getDeclaredField("presenter").apply { isAccessible = true }
        viewField = this::class.java.getDeclaredField("view").apply { isAccessible = true }

        viewListenerField = this::class.java.getDeclaredField("viewListener").apply { isAccessible = true }

        if (viewField.get(this) is IListenableView<*>) {
            val view: IListenableView<Any> = viewField.get(this) as IListenableView<Any>

            whenever(view.addListener(any())).doAnswer { invocation ->
                viewListenerField.set(this, invocation.getArgument(0))
            }

            whenever(view.removeListener(any())).doAnswer { invocation ->
                val listener = invocation.getArgument<Any>(0)
                // The identity check makes the test fail if the presenter removes a listener other
                // than the one it added.
                if (listener === viewListenerField.get(this)) {
                    viewListenerField.set(this, null)
                } else {
                    throw RuntimeException("Listener removed does not matched with added")
                }
            }
        }

    }

    @Test
    fun when_attached_listens_to_view() {
        // Tests whose view is not listenable pass without asserting anything.
        if (viewField.get(this) is IListenableView<*>) {
            assertWhenAttached(
                attached = { Assert.assertNotNull(viewListenerField.get(this)) },
                detached = { Assert.assertNull(viewListenerField.get(this)) }
            )
        }
    }

    /**
     * Runs detached, attach, attached, detach, detached, so the detached check must hold both
     * before attaching and after detaching.
     */
    protected fun assertWhenAttached(attached: ThrowableRunnable, detached: ThrowableRunnable) {
        val presenter = presenterField.get(this) as IPresenter<IView>

        detached.run()

        presenter.onAttach(viewField.get(this) as IView)

        attached.run()

        presenter.onDetach(viewField.get(this) as IView)

        detached.run()
    }

}
