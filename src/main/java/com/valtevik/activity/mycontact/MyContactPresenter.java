/*
 * Loads the unlocked contact list page by page into a RecyclerView. initView must run first: it
 * finds the list view, registers the adapter's load-more callback and requests page 0. The first
 * response replaces the list and builds the adapter. After Load_more sets scroll to "1", responses
 * are appended to the same list and the adapter is notified. Once onSuccess sets
 * page_scroll_true_false to "false", no further requests are sent.
 */
package com.valtevik.activity.mycontact;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.R;
import com.valtevik.activity.mycontact.adapter.SearchResultAdapter;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.ContactsAll;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyContactPresenter {

    private RetrofitHelper retrofitHelper;
    private MyContactModel myContactModel;
    private RecyclerView recyclerView;
    private List<ContactsAll> contacts = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter;
    /**
     * When nonzero, Load_more derives MaxPageCount from it at 10 items a page.
     */
    public int count = 0;
    public int MaxPageCount = 100;
    /**
     * Page number sent with each request; it starts at 0 and only grows.
     */
    private int Pagecount=0;
    /**
     * "0" means the next response replaces the list; "1" means it is appended.
     */
    private String scroll="0";
    private String page_scroll_true_false="true";
    private Activity fa;

    public MyContactPresenter(MyContactModel myContactModel, RetrofitHelper retrofitHelper) {
        this.myContactModel = myContactModel;
        this.retrofitHelper = retrofitHelper;
    }

    public void initView(final Activity fa) {

        recyclerView = fa.findViewById(R.id.search_result);
        this.fa = fa;

        // The callback is static in the adapter, so registering it here replaces any earlier
        // presenter's callback.
        LoadMoreActive();

        apiCall("","","");

    }

    public void setAdapter(List<ContactsAll> result){

        recyclerView.setLayoutManager(new LinearLayoutManager(fa));
        searchResultAdapter = new SearchResultAdapter(fa,result,retrofitHelper);
        recyclerView.setAdapter(searchResultAdapter);
    }

    private void LoadMoreActive() {
        SearchResultAdapter.LoadmoreOn(new SearchResultAdapter.Loadmore() {
            @Override
            public void loadMore(String load) {
                if (load != null)
                    Load_more();
            }
        });
    }

    private void Load_more() {

        // For example, count 35 gives 35 / 10 + 1 = 4, so paging stops once Pagecount reaches 4.
        if (count != 0)
            MaxPageCount = (count / 10) + 1;

        int size_tmp = contacts.size();

        if (contacts.size() >= size_tmp -1) {
            if (Pagecount < MaxPageCount) {
                Pagecount++;
                scroll = "1";
                // Pagecount still rises even when this gate blocks the request.
                if(page_scroll_true_false.equals("true"))
                    apiCall("", "", "");
            }
        }

    }
    private void apiCall(String loader,String status,String keyword) {

        if(retrofitHelper != null){
            // The stored buyer id ("" when nothing is stored) and the page, 10 a page as Load_more counts.
            retrofitHelper.callApi(retrofitHelper.getApiClient().get_unlocked_contact_list(DataStore.readString(fa,DataStore.buyer_id,""), "10", "" + Pagecount));
        }

    }

    public void onSuccess(Activity fa, Response<ResponseBody> response) {

        if (response != null) {

            ResponseBody responseBodys = response.body();
            if (responseBodys.getStatus() != null && responseBodys.getStatus().equals("success")) {

                if(responseBodys.getContactsAll() != null){

                    if(scroll.equals("0")){

                        if(responseBodys.getContactsAll() != null){
                            // The adapter keeps this same list object, so later addAll calls on
                            // contacts show up after notifyDataSetChanged.
                            contacts = responseBodys.getContactsAll();
                            setAdapter(contacts);
                        }

                    }else{
                        if(responseBodys.getContactsAll() != null && responseBodys.getContactsAll().size() > 0){
                            contacts.addAll(responseBodys.getContactsAll());
                            if(searchResultAdapter != null){
                                searchResultAdapter.notifyDataSetChanged();
                            }else {
                                // No adapter to notify means the first page never arrived, so
                                // paging stops.
                                page_scroll_true_false = "false";
                            }
                        }else {
                            // An empty page with nothing loaded at all also stops paging; an empty
                            // page after earlier items leaves paging on.
                            if(contacts != null && contacts.size()==0){
                                page_scroll_true_false = "false";
                            }
                        }
                    }
                }
            }
        }
    }

}
