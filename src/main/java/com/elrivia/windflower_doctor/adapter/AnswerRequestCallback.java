/*
 * Handles the parsed reply to an answer request and sends it to one of the owning adapter's three
 * listeners. A successful reply fires successCallback and stores the accepted flag as true in
 * AppPreferences. Code "602" stores false and fires alreadyAnsweredCallback. Any other
 * unsuccessful reply fires errorCallback.
 */
package com.elrivia.windflower_doctor.adapter;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.lidroid.xutils.exception.HttpException;

class AnswerRequestCallback extends ParsedResponseCallback<QuestionAction> {

    final QuestionAdapter owner;

    AnswerRequestCallback(QuestionAdapter owner, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.owner = owner;
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> result) {
        // A reply without data fires no listener and leaves the stored accepted flag as it was.
        if (result.data != null) {
            if(result.data.success) {
                owner.successCallback.onToggle(true);
                AppPreferences.getInstance(owner.context).setAccepted(true);
            } else{
                // 602: the question has already been answered
                if (result.data.code.equals("602")){
                    // The flag is written before the listener fires, so anything the listener
                    // reads from AppPreferences already holds false.
                    AppPreferences.getInstance(owner.context).setAccepted(false);
                    owner.alreadyAnsweredCallback.onToggle(true);
                }else {
                    owner.errorCallback.onToggle(true);
                }

            }
        }
    }

    /**
     * Transport failures are ignored: no listener fires and the stored flag is left unchanged.
     */
    @Override
    protected void handleFailure(HttpException e, String error) {
    }

}
