/*
 * Builds its ListView in code, observes ScoreViewModel's record result before asking for it, and
 * replaces the adapter each time an answer is posted.
 */
package com.sw.chatgpt.core.score

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sw.textvideo.core.score.ScoreViewModel

/** Lists the user's point records from the server: text, points and time on each row. */
class ScoreRecordActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = ListView(this)
        setContentView(listView)
        val viewModel = ViewModelProvider(this).get(ScoreViewModel::class.java)
        // A failed request posts null, shown as an empty list; each row joins text, points and
        // time with two spaces, so 购买积分 with 100 points starts "购买积分  100".
        viewModel.getScoreRecordResult.observe(this) { records ->
            val rows = records.orEmpty().map { "${it.text}  ${it.point}  ${it.time}" }
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        }
        viewModel.getScoreRecord()
    }
}
