/*
 * Shows a report form: a list of report reasons loaded from the server, an optional description
 * field and a submit button. The reasons request starts in initView and its result is observed in
 * createObserver, which fills the adapter or leaves the screen on failure. Tapping a row selects
 * one reason and shows the description field only for "其他". checkAble recomputes whether submit is
 * enabled after each selection and each text edit. Submitting sends appViewModel.reportId with the
 * chosen reason and description; success shows a toast and pops back, and failure goes to
 * dealErrorRequest.
 */
package com.meldaren.android.dev.ui.fragment.base

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestOption
import com.meldaren.android.dev.data.http.request.RequestReport
import com.meldaren.android.dev.data.model.bean.ReportItemEntity
import com.meldaren.android.dev.ui.adapter.ReportItemAdapter
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class ReportFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {
    /**
     * Both request objects are scoped to this fragment, and their results come back through the
     * LiveData observed in createObserver.
     */
    private val requestReport: RequestReport by viewModels()
    private val requestOption: RequestOption by viewModels()
    /**
     * desc mirrors the description field, while report holds the selected reason type and stays
     * empty until a row is tapped, which keeps submit disabled.
     */
    private var desc: String = ""
    private var report: String = ""
    private var currentSpeed = 1.0f
    /**
     * Reasons are appended here on each successful option result before being handed to the
     * adapter.
     */
    private var listData = ArrayList<ReportItemEntity>()
    private val mAdapter: ReportItemAdapter by lazy { ReportItemAdapter(arrayListOf()) }
    override fun layoutId() = R.layout.fragment_report

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("举报") {
            nav().popBackStack()
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.listReport)
        recyclerView.init(
            LinearLayoutManager(context),
            mAdapter
        )
        // The list stays empty until resultOption delivers a success.
        requestOption.getOption()
        requireView().findViewById<TextView>(R.id.tvCommit).setOnClickListener(this)

        // Single selection: every row is unchecked first, so only the tapped row ends up checked.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            for (s in mAdapter.data) {
                s.isCheck = false
            }
            mAdapter.data[position].isCheck = true

            report = mAdapter.data[position].reportType
            if (report == "其他") {
                requireView().findViewById<EditText>(R.id.edtDesc).visibility = View.VISIBLE
            } else {
                requireView().findViewById<EditText>(R.id.edtDesc).visibility = View.GONE
            }

            // The whole list is refreshed because both the previously checked row and the new one
            // change.
            mAdapter.notifyDataSetChanged()
            checkAble()
        }

        // afterTextChanged copies each edit into desc and rechecks the submit state.
        requireView().findViewById<EditText>(R.id.edtDesc).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                desc = s.toString()
                checkAble()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Submit is disabled with no reason chosen, needs non-empty text for "其他", and is enabled for
     * any other reason; for example, "其他" with empty desc stays disabled until one character is
     * typed.
     */
    private fun checkAble() {
        val tvCommit = requireView().findViewById<TextView>(R.id.tvCommit)
        if (TextUtils.isEmpty(report)) {
            tvCommit.isEnabled = false
            return
        }
        if (report == "其他") {
            tvCommit.isEnabled = !TextUtils.isEmpty(desc)
        } else {
            tvCommit.isEnabled = true
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvCommit) {
            requestReport.report(
                appViewModel.reportId,
                report,
                desc
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each reportType string becomes an unchecked row; a failed load pops the screen because
        // nothing could be chosen.
        requestOption.resultOption.observe(viewLifecycleOwner) {
            parseState(it, { optionModel ->
                for (reportItem in optionModel.reportType) {
                    listData.add(ReportItemEntity(reportItem, false))
                }
                mAdapter.loadFirtData(listData)
            }, {
                nav().popBackStack()
            })
        }

        // On success the user is told and the screen closes; on error the context handles the
        // failed request and the form stays open.
        requestReport.resultReport.observe(viewLifecycleOwner) {
            parseState(it, {
                ToastWXUtils.showCommonToast(
                    "举报成功，我们会尽快处理"
                )
                nav().popBackStack()
            }, {
                myContext.dealErrorRequest(it)
            })
        }
    }
}
