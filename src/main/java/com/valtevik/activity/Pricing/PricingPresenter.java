/*
 * Loads and shows the plan list for a screen. initView binds the RecyclerView and sends
 * get_plan_list for the stored buyer id. The screen then passes the answer to onSuccess, which
 * installs a CardAdapter. That order is required, because onSuccess writes into plan_list, which
 * only initView sets. A card click goes back to the PricingModel with the Plan at that position.
 */
package com.valtevik.activity.Pricing;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.R;
import com.valtevik.activity.Pricing.adapter.CardAdapter;
import com.valtevik.activity.Pricing.model.CardItem;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.Plan;
import com.valtevik.network.model.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PricingPresenter {
    private PricingModel pricingModel;
    private RetrofitHelper retrofitHelper;
    private RecyclerView plan_list;

    public PricingPresenter(PricingModel pricingModel, RetrofitHelper retrofitHelper) {
        this.pricingModel = pricingModel;
        this.retrofitHelper = retrofitHelper;
    }

    public void initView(Activity activity) {
        plan_list = activity.findViewById(R.id.plan_list);
        plan_list.setLayoutManager(new LinearLayoutManager(activity));
        // With no helper, nothing is requested and the list stays empty. The buyer id falls back
        // to an empty string when none is stored.
        if (retrofitHelper != null) {
            retrofitHelper.callApi(retrofitHelper.getApiClient().get_plan_list(DataStore.readString(activity, DataStore.buyer_id, "")));
        }
    }

    /**
     * Each plan becomes a card: its name as the title, and its price, length, contact limit and
     * benefits as the text.
     */
    public void onSuccess(Activity activity, Response<ResponseBody> response) {
        if (response != null) {
            ResponseBody body = response.body();
            // Only a "success" status that carries a plan list fills the list; any other answer
            // leaves the list as it was.
            if (body.getStatus() != null && body.getStatus().equals("success") && body.getPlanList() != null) {
                List<Plan> plans = body.getPlanList();
                List<CardItem> cards = new ArrayList<>();
                for (Plan plan : plans) {
                    StringBuilder text = new StringBuilder("\u20A6" + plan.getPlanAmount() + " for " + plan.getPlanDuration() + " " + plan.getPlanDurationType()
                            + "\nUnlock up to " + plan.getPlanContactLimit() + " contacts");
                    if (plan.getPlanBenefits() != null) {
                        for (String benefit : plan.getPlanBenefits()) {
                            text.append("\n\u2022 ").append(benefit);
                        }
                    }
                    cards.add(new CardItem(plan.getPlanName(), text.toString()));
                }
                // Cards are built in the same order as plans, so a card's position indexes
                // straight into plans.
                plan_list.setAdapter(new CardAdapter(activity, cards, position -> pricingModel.choosePlan(plans.get(position))));
            }
        }
    }
}
