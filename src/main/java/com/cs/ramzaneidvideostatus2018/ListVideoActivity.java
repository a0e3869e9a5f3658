/*
 * Fetches a list of videos over the network and shows them as numbered rows, with a banner ad and
 * an interstitial shown before playback. onCreate loads the banner and, if a network is up, calls
 * getvdo, whose Retrofit callback parses the response into the static video_array and attaches a
 * ListAdapter over it. Tapping a row while online shows an interstitial through loadads, and its
 * callback starts PlayVideoActivity with the row position and a "from" value derived from the
 * "pos" extra. The same extra limits the list to one row when it equals "2".
 */
package com.cs.ramzaneidvideostatus2018;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.ramzaneidvideostatus2018.Rest.ApiClient;
import com.cs.ramzaneidvideostatus2018.Rest.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListVideoActivity extends AppCompatActivity {


    /**
     * Public and static, so it outlives this activity and is reached by class name; getvdo empties
     * and refills it, and ListAdapter reads the same list object.
     */
    public static ArrayList<Model> video_array = new ArrayList<>();
    ListAdapter listAdapter;
    ListView listView;
    RelativeLayout rl_pb;
    /**
     * Set from the "url" extra only when a network is up at start, and otherwise stays empty.
     */
    String url="";
    AdRequest adRequest;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video);


        // The ads SDK is initialized with the app id from resources before the banner request is
        // built and loaded.
        MobileAds.initialize(this,getResources().getString(R.string.MobileAds));
        mAdView= findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        listView = findViewById(R.id.listView);
        rl_pb = findViewById(R.id.rl_pb);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // When offline at start, no request is sent and rl_pb stays visible, since only the
        // request's callbacks hide it.
        if (isInternetOn()) {

            url=getIntent().getStringExtra("url");
            getvdo();

        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // An offline tap does nothing beyond the toast that isInternetOn may show.
                if (isInternetOn()) {

                    // The activity starts only from the interstitial callback, so playback waits
                    // until loadads calls back.
                    loadads.getInstance().displayInterstitial(ListVideoActivity.this, new loadads.MyCallback() {
                        @Override
                        public void callbackCall(String result) {
                            Intent intent = new Intent(ListVideoActivity.this, PlayVideoActivity.class);
                            // Only the row position and "from" go into the extras; no video URL is
                            // passed.
                            intent.putExtra("position", position);

                            // Requires a "pos" extra: if the starting intent lacks it,
                            // getStringExtra returns null and equals throws.
                            if (getIntent().getStringExtra("pos").equals("2")) {
                                intent.putExtra("from", "2");
                            } else {
                                intent.putExtra("from", "1");
                            }

                            startActivity(intent);
                        }
                    });

                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The StartApp hook runs first, before super finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    public void getvdo() {
        // Emptied as soon as a fetch starts, before any response arrives.
        video_array.clear();
        Call call = ApiClient.getClient().create(ApiInterface.class).getVdo(
                "ramadan",
                "YOUR_API_KEY");
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be touched here.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        // The call is untyped, so the body is turned back into JSON text with Gson
                        // and reparsed with org.json to reach its "data" array.
                        String json = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray videos = jsonObject.getJSONArray("data");
                        // Cleared again here, as an earlier request may have filled it meanwhile.
                        video_array.clear();

                        // Each entry needs string fields video_name and video_url; a missing one
                        // throws, the catch hides rl_pb and toasts the message, and entries added
                        // so far stay in video_array with no adapter set.
                        for (int i = 0; i < videos.length(); i++) {
                            JSONObject jsnObj = videos.getJSONObject(i);

                            Model obj = new Model();
                            obj.setName(jsnObj.getString("video_name"));
                            obj.setSong_url(jsnObj.getString("video_url"));
                            obj.setIscurrentclick(false);
                            video_array.add(obj);
                        }

                        // A new adapter is built on every successful fetch, over the same static
                        // list.
                        listAdapter = new ListAdapter(ListVideoActivity.this, video_array);
                        listView.setAdapter(listAdapter);
                        rl_pb.setVisibility(View.GONE);
                    } catch (Exception e) {
                        rl_pb.setVisibility(View.GONE);
                        Toast.makeText(ListVideoActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A non-2xx response only hides rl_pb, and the user sees no message.
                    rl_pb.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure hides rl_pb and toasts the throwable's message.
                rl_pb.setVisibility(View.GONE);
                Toast.makeText(ListVideoActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the network types TYPE_MOBILE and TYPE_WIFI, and counts
     * CONNECTING as online. The toast appears only when neither is up and at least one reports
     * DISCONNECTED; any other state returns false silently. A type the device lacks counts as
     * neither.
     */
    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        boolean isConnected = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobile == null ? null : mobile.getState();
        NetworkInfo.State wifiState = wifi == null ? null : wifi.getState();
        // For example, mobile DISCONNECTED with wifi CONNECTING returns true with no toast, while
        // a missing mobile type with wifi SUSPENDED returns false silently.
        if ((mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTED)) {
            isConnected = true;
        } else if (mobileState == NetworkInfo.State.DISCONNECTED ||
                wifiState == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(getApplicationContext(), "Internet connection is required", Toast.LENGTH_LONG).show();
        }
        return isConnected;
    }

    /**
     * BaseAdapter over the list handed to it, which getvdo passes as the static video_array.
     */
    public class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Model st;
        private Context context;
        private ArrayList<Model> video_array;

        public ListAdapter(Context context, ArrayList<Model> video_array) {
            this.context = context;
            this.video_array = video_array;
        }

        @Override
        public int getCount() {
            // When "pos" equals "2", only the first row is shown, if a video was loaded. Otherwise
            // every fetched video is listed.
            if (getIntent().getStringExtra("pos").equals("2")) {
                return Math.min(1, video_array.size());
            } else {
                return video_array.size();
            }
        }

        /**
         * Returns null and an id of 0; the item click handler reads only the position, so it does
         * not need either.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A fresh row is inflated on every call, and the recycled view that is passed in is
            // not reused.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemview = inflater.inflate(R.layout.list, parent, false);

            TextView tvName = itemview.findViewById(R.id.tvName);
            ImageView img = itemview.findViewById(R.id.img);

            st = video_array.get(position);

            // The title shows position + 1, not the fetched video_name: row 0 reads "Ramzan Eid
            // Video status  1".
            tvName.setText("Ramzan Eid Video status  " + (position + 1));

            // Positions 0 to 17 show v1 to v18 and 19 to 25 show v20 to v26, while position 18 and
            // anything past 25 show defaultimg.
            if (position == 0) {
                img.setImageResource(R.mipmap.v1);
            } else if (position == 1) {
                img.setImageResource(R.mipmap.v2);
            } else if (position == 2) {
                img.setImageResource(R.mipmap.v3);
            } else if (position == 3) {
                img.setImageResource(R.mipmap.v4);
            } else if (position == 4) {
                img.setImageResource(R.mipmap.v5);
            } else if (position == 5) {
                img.setImageResource(R.mipmap.v6);
            } else if (position == 6) {
                img.setImageResource(R.mipmap.v7);
            } else if (position == 7) {
                img.setImageResource(R.mipmap.v8);
            } else if (position == 8) {
                img.setImageResource(R.mipmap.v9);
            } else if (position == 9) {
                img.setImageResource(R.mipmap.v10);
            } else if (position == 10) {
                img.setImageResource(R.mipmap.v11);
            } else if (position == 11) {
                img.setImageResource(R.mipmap.v12);
            } else if (position == 12) {
                img.setImageResource(R.mipmap.v13);
            } else if (position == 13) {
                img.setImageResource(R.mipmap.v14);
            } else if (position == 14) {
                img.setImageResource(R.mipmap.v15);
            } else if (position == 15) {
                img.setImageResource(R.mipmap.v16);
            } else if (position == 16) {
                img.setImageResource(R.mipmap.v17);
            } else if (position == 17) {
                img.setImageResource(R.mipmap.v18);
            } else if (position == 18) {
                img.setImageResource(R.mipmap.defaultimg);
            } else if (position == 19) {
                img.setImageResource(R.mipmap.v20);
            } else if (position == 20) {
                img.setImageResource(R.mipmap.v21);
            } else if (position == 21) {
                img.setImageResource(R.mipmap.v22);
            } else if (position == 22) {
                img.setImageResource(R.mipmap.v23);
            } else if (position == 23) {
                img.setImageResource(R.mipmap.v24);
            } else if (position == 24) {
                img.setImageResource(R.mipmap.v25);
            } else if (position == 25) {
                img.setImageResource(R.mipmap.v26);
            } else {
                img.setImageResource(R.mipmap.defaultimg);
            }

            return itemview;
        }
    }
}
