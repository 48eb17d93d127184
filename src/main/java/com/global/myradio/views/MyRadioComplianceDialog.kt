/*
 * Shows a brand's compliance prompt that the user cannot cancel by back press or outside tap; each
 * button click is passed on to the registered listeners rather than handled here. The presenter
 * comes from Koin with the brand read from the fragment arguments. It is attached once the view
 * exists and detached before the view is torn down, so it only works with the dialog while its
 * view is alive. Dismissing tells the listeners first, then closes the dialog.
 */
package com.global.myradio.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.global.guacamole.brand.BrandData
import com.global.myradio.R
import com.global.myradio.databinding.MyradioComplianceDialogBinding
import com.global.myradio.presenters.MyRadioCompliancePresenter
import com.global.webviews.ChromeTab
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

/**
 * Asks the user to accept MyRadio's terms before MyRadio plays; rejecting goes back to live.
 */
class MyRadioComplianceDialog : DialogFragment(), IMyRadioComplianceView {

    companion object {
        private const val TAG = "MyRadioComplianceDialog"
        private const val BRAND_DATA_KEY = "brand_data"

        /**
         * Puts the brand in the arguments, so the dialog can read it again after it is recreated;
         * with a null activity the dialog is built but never shown.
         */
        @JvmStatic
        fun show(activity: FragmentActivity?, brandData: BrandData) {
            val dialog = MyRadioComplianceDialog()
            dialog.arguments = Bundle().apply { putSerializable(BRAND_DATA_KEY, brandData) }
            activity?.supportFragmentManager?.let { dialog.show(it, TAG) }
        }
    }

    private val listeners = mutableListOf<MyRadioComplianceViewListener>()
    /**
     * Throws if the dialog was created without arguments; it is first read in onCreateView to set
     * the brand name.
     */
    private val brand by lazy { requireArguments().getSerializable(BRAND_DATA_KEY) as BrandData }
    private val presenter by lazy { getKoinScope().get<MyRadioCompliancePresenter> { parametersOf(brand) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Forces the user to choose accept or reject, since back and outside taps no longer
        // dismiss.
        isCancelable = false
        val binding = MyradioComplianceDialogBinding.inflate(inflater, container, false)
        binding.brandName.text = brand.title
        // Iterates over a copy, so a listener that removes itself inside its callback does not
        // change the list being looped over.
        binding.myradioComplianceAccept.setOnClickListener { listeners.toList().forEach { it.complianceAccepted() } }
        binding.myradioComplianceReject.setOnClickListener { listeners.toList().forEach { it.complianceRejected() } }
        binding.myradioComplianceTerms.setOnClickListener { listeners.toList().forEach { it.termsClicked() } }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onAttach(this)
    }

    override fun onDestroyView() {
        presenter.onDetach(this)
        super.onDestroyView()
    }

    override fun addListener(listener: MyRadioComplianceViewListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MyRadioComplianceViewListener) {
        listeners.remove(listener)
    }

    override fun startWebPage(url: String, title: String, brandData: BrandData) {
        ChromeTab.open(context, url)
    }

    /**
     * Listeners hear of the dismissal before the fragment goes; allowing state loss lets this run
     * after the activity has saved its state without throwing.
     */
    override fun dismiss() {
        listeners.toList().forEach { it.dismiss() }
        dismissAllowingStateLoss()
    }
}
