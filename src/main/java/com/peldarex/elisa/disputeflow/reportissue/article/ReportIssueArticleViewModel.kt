/*
 * Holds the article screen's state across configuration changes. The activity sets articleId and
 * sendEnabled, reads articleRepository and schedulerProvider to start the fetch, and adds that
 * subscription to disposables, which onCleared disposes.
 */
package com.peldarex.elisa.disputeflow.reportissue.article

import articles.ArticleRepository
import articlesource.ArticleProvider
import app.compat.SchedulerProvider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class ReportIssueArticleViewModel @Inject constructor(
  articleRepository: ArticleRepository,
  val schedulerProvider: SchedulerProvider
) : ViewModel() {

  lateinit var articleId: String
  val articleRepository: ArticleProvider = articleRepository
  val disposables = CompositeDisposable()

  val articleState = MutableLiveData<Any>()
  val sendEnabled = MutableLiveData<Boolean>()

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }
}
