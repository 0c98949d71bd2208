/*
 * Builds a screen with an ad banner, a weather block, a channel grid and a news list, all sized
 * from a 640-unit design width through lengthConvert. The constructor starts the NewsInfo task,
 * which fetches news JSON into list_news on a worker thread and then, on the UI thread, puts a
 * one-column GridAdapter_News grid into ll4. It also asks WeatherUtil for a forecast, and the
 * callback fills the weather image and text. When channel data arrives, onDataAttached stores its
 * msg in type, starts the ad load and adds a three-column GridAdapter grid of six channels to ll1.
 * newsView reads type when it builds the news grid, so that grid gets whatever onDataAttached has
 * stored by then, or null before that.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.zszhxian.ui.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

@SuppressLint("SimpleDateFormat")
public class OtherView extends BaseView {

    private Button map,more,search,home,collect,personal,nearby;
    private View main_menu_bar;
    private ADLayout adLayout;
    private String loadImg = null;
    private boolean isUserImgLoad = false;
    private LeftSliderLayout main_slider_layout;
    private XImageView img_user_logo, img_logo_bg;
    private RelativeLayout rl_logo;
    private Button btn_menu_open, btn_sao;
    private TextView text_username;
    LinearLayout ll1, ll2, ll3,ll4,llItem2_1,ll_group,home_cover;
    ImageView tab1, tab2;
    private List<ChannelBean> channelBeans;
    private String type;
    TextView mWeatherDate;
    ImageView mWeatherImage;
    private TextView mWeatherText;

    private String url_head;
    /**
     * Filled only by getInfo2. It is replaced as a whole when a non-empty response arrives.
     */
    private List<ImageListBean> list1 = new ArrayList<ImageListBean>();
    /**
     * Written by NewsInfo on its worker thread, then read on the UI thread by onPostExecute and by
     * GridAdapter_News to find the last row.
     */
    private List<NewsListBean> list_news = new ArrayList<NewsListBean>();

    public OtherView(Context context) {
        super(context);
        // Started here, so the news request runs alongside the weather load, whether or not
        // channel data has been attached yet.
        NewsInfo newsListTask = new NewsInfo();
        newsListTask.execute();
        
        loadNewWeatherInfo();
    }
        
    private void loadNewWeatherInfo() {
    	WeatherUtil.loadNewWeatherInfo(mContext,new WeatherUtil.CallBack() {
			
			@Override
			public void back(WeatherJsonBean bean) {
				// Looks up a raw resource whose name equals the forecast's logo string.
				// getIdentifier returns 0 when no such resource exists.
				final int id = mContext.getResources().getIdentifier(bean.getWeather0().getLogo(), "raw", mContext.getPackageName());
				// Builds an android.resource URI from the package name and that id, so setImageURI
				// can load the raw image.
				Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + id);
				mWeatherImage.setImageURI(uri);
				// Produces two lines. For example, lowest 12 and highest 20 in Nanjing give
				// "12~20℃", then CR LF, then "Nanjing".
				mWeatherText.setText(bean.getWeather0().getLowest()+"~"+bean.getWeather0().getHighest()+ "℃" +"\r\n"+bean.getCity().getCity());
				mWeatherImage.invalidate();
				// The weather wrapper is made visible only here, after a forecast has filled it.
				mContainer.findViewById(R.id.wll).setVisibility(VISIBLE);
			}
		});
	}
    
	@Override
    protected void initView() {
        mContainer = inflate(R.layout.other_layout, null);
        adLayout = (ADLayout) mContainer.findViewById(R.id.ad_lay);
      
        // The weather views are looked up right after the layout is inflated, because the weather
        // callback writes to these fields later.
        mWeatherText = (TextView) findViewById(R.id.wtxt);
    	mWeatherImage = (ImageView) findViewById(R.id.wimg);

    }


    /**
     * Unlike isUserLogin, this calls equals directly on AppShareData.userId, so userId must not be
     * null here.
     */
    public boolean hasUserId() {
        if (AppShareData.userId.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    ///判断用户是否登录
    protected boolean isUserLogin() {
        if (HelpClass.isEmpty(AppShareData.userId)) {
            return false;
        } else {
            return true;
        }
    }

    private void initData() {
    }


    /**
     * Starts the ad load and returns adLayout at once, before any result. All styling happens
     * later in the listener and only when the status is SUCCESS.
     */
    public View typeAD() throws Exception {
        //初始化广告栏
        mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {

            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
                if (status == AsyncResult.ResultType.SUCCESS) {

                    // The title, point, navigator and point-gravity options are applied only when
                    // AD_COMPATIBLE is on. Auto scroll below is applied either way.
                    if (TsouConfig.AD_COMPATIBLE) {
                        if (!TsouConfig.AD_HAS_TITLE) {
                            adLayout.hideTitle();
                        }
                        if (!TsouConfig.AD_HAS_POINTS) {
                            adLayout.hidePoint();
                        }

                        if (TsouConfig.AD_NAV_ABLE) {
                            adLayout.openNavigator();
                        }

                        // The cast requires the ad point layout to sit inside a FrameLayout.
                        // Changing gravity on the existing params object changes the live layout
                        // params.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout
                                .getADPointLayout().getLayoutParams();
                        params.gravity = TsouConfig.AD_POINTS_POSITION;
                    }

                    if (TsouConfig.AD_AUTO_SCROLL) {
                        adLayout.openAutoScroll();
                    }
                    adLayout.setSelectRescource(R.drawable.tb, R.drawable.tb1);
                    // Moves the indicator points 5 design units up from the bottom. setFLMargins
                    // takes top, bottom, left, right in that order.
                    setFLMargins(adLayout.getADPointLayout(), 0, 5, 0, 0);
                    setParams(findViewById(R.id.ad_lay), TsouConfig.AD_WIDTH, TsouConfig.AD_HEIGHT);
                }
            }
        });
        return adLayout;
    }


    /**
     * Builds a grid of the items cb[len1, len2). Each cell image gets height and width converted
     * to pixels; GridAdapter takes height before width. The grid width is one cell width times the
     * column count, so 3 columns of 213 give 639 design units. On a 1080-pixel-wide screen that is
     * 639*1080/640 = 1078 px.
     */
    private View getview(int setNumColumns, int len1,int len2, AsyncResult<? extends TsouBean> result, int width, int height,
                         List cb) {
        View view = View.inflate(mContext, R.layout.multi_recommend_item0, null);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_normal);
        XImageView img_head = (XImageView) view.findViewById(R.id.image0);
        gridView.setSelector(new BitmapDrawable(mContext.getResources()));
        gridView.setNumColumns(setNumColumns);
        img_head.setVisibility(INVISIBLE);
        gridView.setAdapter(new GridAdapter<ChannelBean>(getContext(), cb.subList(len1, len2), lengthConvert(height), lengthConvert(width)).setType(result.msg, ""));
        // Width covers all columns. Height WRAP_CONTENT lets the grid wrap its rows.
        setParams(gridView, width * setNumColumns, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    /**
     * Same as the other getview, but it adds a background resource and gives the grid a fixed,
     * scaled height instead of WRAP_CONTENT.
     */
    private View getview(int setNumColumns, int len1,int len2, AsyncResult<? extends TsouBean> result, int width, int height,
                         List cb, int bg) {
        View view = View.inflate(mContext, R.layout.multi_recommend_item0, null);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_normal);
        XImageView img_head = (XImageView) view.findViewById(R.id.image0);
        gridView.setSelector(new BitmapDrawable(mContext.getResources()));
        gridView.setNumColumns(setNumColumns);
        img_head.setVisibility(INVISIBLE);
        gridView.setAdapter(new GridAdapter<ChannelBean>(getContext(), cb.subList(len1, len2), lengthConvert(height), lengthConvert(width)).setType(result.msg, ""));
        gridView.setBackgroundResource(bg);
        setParams(gridView, width * setNumColumns, height);
        return view;
    }

    /**
     * 长度适配
     */
    private int lengthConvert(int length) {
        // Multiplies before dividing so the integer result keeps precision. For example, with
        // sWidth 720 and length 158: 720*158 = 113760, and 113760/640 = 177.75, truncated to 177
        // px.
        return StaticConstant.sWidth * length / 640;
    }

    private void setParams(View view, int w, int h) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only positive sizes are scaled. Zero and negative values pass through unchanged, so
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) stay intact.
        params.width = w > 0 ? lengthConvert(w) : w;
        params.height = h > 0 ? lengthConvert(h) : h;
        view.setLayoutParams(params);
    }

    /**
     * Varargs form of setParams. It applies one design size to every view given, with the same
     * rule for non-positive values.
     */
    private void setParams(int w, int h, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = w > 0 ? lengthConvert(w) : w;
            params.height = h > 0 ? lengthConvert(h) : h;
            v.setLayoutParams(params);
        }
    }

    /**
     * Arguments are in design units in the order top, bottom, left, right. The view's params must
     * be LinearLayout.LayoutParams, or the cast throws ClassCastException.
     */
    private void setLLMargins(View view, int top, int bottom, int left, int right) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
    }

    /**
     * FrameLayout variant. The view's params must be FrameLayout.LayoutParams.
     */
    private void setFLMargins(View view, int top, int bottom, int left, int right) {
        ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
    }


    /**
     * RelativeLayout variant. The view's params must be RelativeLayout.LayoutParams.
     */
    private void setRLMargins(View view, int top, int bottom, int left, int right) {
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
    }


    private void setPadding(View view, int top, int bottom, int left, int right) {
        // The helper takes top, bottom, left, right, but View.setPadding expects left, top, right,
        // bottom, so the arguments are reordered here.
        view.setPadding(lengthConvert(left), lengthConvert(top), lengthConvert(right),
                lengthConvert(bottom));
    }

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        // Kept for newsView, which passes it to the news adapter's setType.
        type = result.msg;
        channelBeans = (List) result.list;
        typeAD();

        //频道
        LinearLayout ll1 = (LinearLayout)findViewById(R.id.ll1);
        // 640 design units spans the full screen width; the height is 372 units.
        setParams(ll1, 640, 372);

        // Six cells are built from five channels, and channel 0 fills both cell 0 and cell 3. The
        // get(4) call requires result.list to hold at least five entries.
        List<ChannelBean> list = new ArrayList<>();
        list.add(channelBeans.get(0));
        list.add(channelBeans.get(1));
        list.add(channelBeans.get(3));
        list.add(channelBeans.get(0));
        list.add(channelBeans.get(2));
        list.add(channelBeans.get(4));
        // Three columns over six items make two rows of 213×158 design-unit cells, 639 units wide
        // in total.
        ll1.addView(getview(3,0,6, result, 213, 158, list));
    }

    @Override
    public void onClick(View v1) {
        // No view ids are handled, so every click falls through to default.
        switch (v1.getId()) {
        default:
            break;
        }
    }



    public void getInfo2() {
        try {
            // The fetch uses ServersPort.Pro_List with the arguments shown; the response is
            // expected to be a JSON array.
            String jsonToServerdata = Protocol.getInstance(mContext).getJsonData(
                    ServersPort.getInstance().Pro_List("102267", 2));
            // The list is replaced only when the response is non-null, non-empty and not "[]". In
            // every other case list1 keeps its previous contents.
            if (jsonToServerdata != null && !jsonToServerdata.equals("")
                    && !jsonToServerdata.equals("[]")) {
                // String -> List
                Type listType = new TypeToken<ArrayList<ImageListBean>>() {
                }.getType();
                Gson gson = new Gson();
                list1.clear();
                list1.addAll(gson.fromJson(jsonToServerdata, listType));

            }

        } catch (AppException e) {
            // An AppException is only logged, so callers cannot tell a failed load from an empty
            // result.
            e.printStackTrace();
        }
    }

    /**
     * Holds cell image sizes that getview has already converted to pixels. Clicking a cell opens
     * that channel's list activity through Skip.
     */
    public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
        private LayoutInflater inflater;
        private int width;
        private int height;
        public GridAdapter(Context context, List<T> list, int height,int width) {
            super(context, list);
            inflater = LayoutInflater.from(context);
            this.height = height;
            this.width = width;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // Standard view-holder reuse. Image sizes are set only when a new cell is inflated;
            // recycled cells keep the sizes they were given then.
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item, null);
                holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
                ViewGroup.LayoutParams para=holder.imageView.getLayoutParams();
                para.height=height;
                para.width=width;
                holder.imageView.setLayoutParams(para);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            String logo = getItem(position).getLogo();
            // A logo of "0.gif" means the channel has no image, so no URL is loaded.
            if (logo.equals("0.gif") == false) {
                holder.imageView.setImageURL(logo);
            }
            // The listener is set again on every bind, so the captured position always matches the
            // item now shown in a recycled view.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelBean bean = getItem(position);
                    new Skip(mContext).skipToListActivity(bean);
                }
            });
            return convertView;
        }


    }

    class HolderView {
        LinearLayout bg_box;
        XImageView imageView;
        TextView tvView1;
        TextView tvView2;
    }

    /**
     * Adapter for news rows. Its layout sizes come from the fixed design values in getView, not
     * from the width and height passed in.
     */
    public class GridAdapter_News<T extends NewsListBean> extends TsouAdapter<T> {
        private LayoutInflater inflater;
        private int width, height;

        public GridAdapter_News(Context context, List<T> list, int width,int height) {
            super(context, list);
            inflater = LayoutInflater.from(context);
            this.width = width;
            this.height = height;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {

                // Inside this class, HolderView means the nested GridAdapter_News.HolderView,
                // which has the llContent, llContent2 and rl_img fields used here, not the outer
                // HolderView.
                HolderView holder;
                if (convertView == null) {
                    holder = new HolderView();
                    convertView = View.inflate(mContext, R.layout.news_guanzhu, null);
                    holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
                    holder.tvView1 = (TextView) convertView.findViewById(R.id.news_item_title);
                    holder.tvView2 = (TextView) convertView.findViewById(R.id.news_item_time);
                    holder.llContent2 = (RelativeLayout) convertView.findViewById(R.id.llContent2);
                    holder.llContent = (RelativeLayout) convertView.findViewById(R.id.llContent);
                    holder.rl_img = (RelativeLayout)convertView.findViewById(R.id.rl_img);
                    // The image box is 149×151 design units, and the image fills it. Each row's
                    // content area is 184 units high, with 20-unit vertical margins and side
                    // padding.
                    setParams(holder.rl_img, 149, 151);
                    setParams(holder.imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    setParams(holder.llContent2, ViewGroup.LayoutParams.MATCH_PARENT, 184);
                    setRLMargins(holder.llContent, 20, 20, 10, 0);
                    setPadding(holder.llContent2, 0, 0, 20, 20);
                    setParams(convertView.findViewById(R.id.item_line), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Insets the divider 22 design units from each side.
                    setLLMargins(convertView.findViewById(R.id.item_line),0, 0, 22, 22);
                    convertView.setTag(holder);
                } else {
                    holder = (HolderView) convertView.getTag();
                }
                if(TsouConfig.APP_CID == "2813"){
                    ImageView im = (ImageView) convertView.findViewById(R.id.news_item_clock);
                    im.setVisibility(VISIBLE);
                }
                String imgurl = getItem(position).getLogo();
                String txttitle = getItem(position).getTitle();

                // A logo of "0.gif", or none, means the item has no image, so the whole image box
                // is removed from the layout.
                if (imgurl != null && imgurl.equals("0.gif") == false) {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.imageView.setImageURL(imgurl);
                } else {
                    holder.rl_img.setVisibility(View.GONE);
                }
                holder.tvView1.setText(txttitle);
                
                holder.tvView2.setText(getItem(position).getDes());
                holder.tvView2.setMaxLines(2);
                
                // The divider is hidden on the last row only. This compares against list_news,
                // which is the same list newsView hands to this adapter, so the last index agrees.
                if(position ==( list_news.size()-1) ){
                    convertView.findViewById(R.id.item_line).setVisibility(GONE);
                } else {
                    convertView.findViewById(R.id.item_line).setVisibility(VISIBLE);
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked item's iid and the bean itself are passed to the news
                        // content screen, with type NEWS.
                        String iid = getItem(position).getIid();
                        new Skip(mContext).skipToNewsContentActivity(iid, TypeConstant.NEWS, "0",
                                "", getItem(position));
                    }
                });
            } catch (Exception e) {
                // Any binding failure is logged and the partly bound view is still returned, so
                // the grid keeps its row.
                e.printStackTrace();
            }
            return convertView;
        }

        class HolderView {
            XImageView imageView;
            XImageView imageView2;
            TextView tvView1;
            TextView tvView2;
            TextView tvView3;
            LinearLayout bg_box;
            RelativeLayout llContent;
            RelativeLayout llContent2;
            RelativeLayout rl_img;
        }

    }

    class HolderView1 {
        XImageView imageView,imageViewUp;
        TextView article, title,time;
        RelativeLayout rl;
    }



    /**
     * doInBackground fetches and parses news off the UI thread. onPostExecute, which AsyncTask
     * runs on the UI thread, then builds the list views. Views must be touched only in that second
     * step.
     */
    public class NewsInfo extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... params) {
            try {
                String url = "http://news.example/MobiSoft/News_List?id=51520&size=4&page=1&area=";
                // AppShareData.area is appended as the value of the trailing area query parameter.
                String jsonToServerdata = Protocol.getInstance(
                        mContext).getJsonData(url + AppShareData.area);
                // The same emptiness check as getInfo2. On an empty reply or an AppException,
                // list_news keeps whatever it held before.
                if (jsonToServerdata != null && !jsonToServerdata.equals("")
                        && !jsonToServerdata.equals("[]")) {
                    Type listType = new TypeToken<ArrayList<NewsListBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    list_news.clear();
                    list_news.addAll(gson.fromJson(jsonToServerdata, listType));
                }
            } catch (AppException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Builds nothing when no news arrived, so ll4 keeps its current children in that case.
            if (list_news.size() >= 1) {
                try {
                    LinearLayout ll4 = (LinearLayout) findViewById(R.id.ll4);
                    // Clearing ll4 first means that running the task again replaces the news grid
                    // instead of adding a second one.
                    ll4.removeAllViews();

                    ll4.addView(newsView(list_news));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        /**
         * A one-column grid, so each news item takes a full-width row. Its adapter gets 116 for
         * both width and height, and the current type value.
         */
        private View newsView(List<NewsListBean> cb) {
            View view = View.inflate(mContext, R.layout.multi_recommend_item4, null);
            MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_normal);
            XImageView img_head = (XImageView) view.findViewById(R.id.image0);
            gridView.setSelector(new BitmapDrawable(mContext.getResources()));
            gridView.setNumColumns(1);
            img_head.setVisibility(INVISIBLE);
            gridView.setAdapter(new GridAdapter_News<NewsListBean>(getContext(), cb, 116, 116)
                    .setType(type, ""));
            return view;
        }

    }

}
