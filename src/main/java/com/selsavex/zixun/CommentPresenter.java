/*
 * Turns each article and comment action of a page into one server call. Every method picks an
 * ApiService endpoint from model.getApi() and passes it, with the caller's callback, to
 * BasePresenter.request. The page builds the parameters; only fetchArticleDetail builds its own,
 * reading the entity id from the view.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.GoldEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.ReplyCommentEntity;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.task_center.CoinEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章和评论：文章详情与收藏，评论列表、回复、点赞、删除，关注评论的作者，发评论前上传图片
 */
public class CommentPresenter extends BasePresenter<RemoteCallbacks, CommentView> {

    /**
     * Each presenter gets its own RemoteCallbacks as its model; the base class keeps the model and
     * the view that the methods below read.
     */
    public CommentPresenter(CommentView view) {
        super(new RemoteCallbacks(), view);
    }

    /** 页面正在显示的文章 */
    public void fetchArticleDetail(RemoteCallbacks.ResultCallback<ArticleDetailInfo, Error> callback) {
        Map<String, Object> params = new HashMap<>();
        // The id is read when the call is made, so the view must already know which article it
        // shows; a fresh map keeps earlier keys out.
        params.put("entity_id", view.getEntityId());
        request(model.getApi().getArticleDetail(params), callback);
    }

    /**
     * params is passed on exactly as the page built it; no keys are checked or added here or in
     * the methods below.
     */
    public void collectArticle(Map params, RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        request(model.getApi().collect(params), callback);
    }

    public void uncollectArticle(Map params, RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        request(model.getApi().uncollect(params), callback);
    }

    public void getCommentList(Map params, RemoteCallbacks.ResultCallback<ArticleDetailEntity, Error> callback) {
        request(model.getApi().fetchComments(params), callback);
    }

    public void support(Map params, RemoteCallbacks.ResultCallback<GoldEntity, Error> callback) {
        // The answer to a like is parsed as GoldEntity, not as the bare BaseEntity that collect
        // and uncollect return.
        request(model.getApi().supportArticleComment(params), callback);
    }

    public void loadComment(Map params, RemoteCallbacks.ResultCallback<CommentItemEntity, Error> callback) {
        request(model.getApi().getComment(params), callback);
    }

    public void loadReplies(Map params, RemoteCallbacks.ResultCallback<ReplyCommentEntity, Error> callback) {
        request(model.getApi().getReplies(params), callback);
    }

    public void attention(Map params, RemoteCallbacks.ResultCallback<CoinEntity, Error> callback) {
        // Following and unfollowing both answer with CoinEntity.
        request(model.getApi().attention(params), callback);
    }

    public void cancelAttention(Map params, RemoteCallbacks.ResultCallback<CoinEntity, Error> callback) {
        request(model.getApi().cancelAttention(params), callback);
    }

    /** 上传的文件记入 files */
    public void uploadImages(List<String> paths, RemoteCallbacks.ResultCallback<ImageModelEntity, Error> callback, List<File> files) {
        // UserInfoPresenter.fileParts turns the paths into multipart parts before the upload call
        // is built.
        request(model.getApi().uploadFile(UserInfoPresenter.fileParts(paths, files)), callback);
    }

    public void postComment(Map params, RemoteCallbacks.ResultCallback<CommentItemEntity, Error> callback) {
        request(model.getApi().addComment(params), callback);
    }

    /** 回复也是一条评论，带着被回复的 comment_id */
    public void postReply(Map params, RemoteCallbacks.ResultCallback<CommentItemEntity, Error> callback) {
        // Same endpoint and result type as postComment; only the params the caller passes differ.
        request(model.getApi().addComment(params), callback);
    }

    public void deleteComment(Map params, RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        request(model.getApi().deleteComment(params), callback);
    }
}
