/*
 * Shows the user's questions in a ListView one page at a time. The constructor inflates the
 * layout, attaches the scroll listener and adapter, and loads the first page. Each LoadQnaTask
 * passes the session key and the qaId of the last item held, or "" when there are none, to
 * QnaList. It then appends the returned page through setList. When scrolling stops at the bottom,
 * the listener loads another page while hasMore holds, and otherwise shows a last-data toast.
 * Tapping a row opens ShowQnA_Act with that row's fields.
 */
package belmetra.searchcashback.act.main.qna;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;

import java.util.ArrayList;

import belmetra.searchcashback.api.member.QnaList;
import belmetra.searchcashback.act.main.side.Online_Customer_Center_Act;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ProgressDialogHelper;

public class QnaListView extends FrameLayout {
	private ProgressDialogHelper progress = new ProgressDialogHelper();
	private ListView listView = null;
	private ArrayList<QnaItem> items = new ArrayList<QnaItem>();
	/**
	 * True after a non-empty page and false after an empty one, so paging stops only once the
	 * server returns nothing.
	 */
	private boolean hasMore = false;
	private QnaAdapter adapter;
	
	private AbsListView.OnScrollListener scrollListener;
	private Context context;
	
	public QnaListView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_qna_list, this,
			true);
		init();
	}

	private void init() {
		listView = findViewById(R.id.lv_qna);

		scrollListener = new AbsListView.OnScrollListener() {
			// Updated on every scroll frame but read only when scrolling goes idle, so a page is
			// requested once per stop at the bottom, not on every frame.
			public boolean atEnd = false;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (atEnd) {
						if (hasMore) {
							loadMore();
						} else {
							Toast.makeText(context, R.string.error_lastdata,
								Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: with 20 items, first visible 12 and 8 visible, 12 + 8 >= 20 means the
				// bottom is reached. A total of 0 gives false, so an empty list never triggers a
				// load.
				atEnd = (totalItemCount > 0)
						&& (firstVisibleItem + visibleItemCount >= totalItemCount);
			}
		};
		listView.setOnScrollListener(scrollListener);
		adapter = new QnaAdapter();
		listView.setAdapter(adapter);
		loadMore();
	}

	/**
	 * Items are cleared before loadMore because the new task computes lastId from items when it is
	 * created, so an empty list restarts paging from "".
	 */
	public void refresh() {
		items.clear();
		adapter.notifyDataSetChanged();
		loadMore();
	}

	public void loadMore() {
		new LoadQnaTask().execute();
	}
	/**
	 * Copies each entry into a new QnaItem before appending. An empty list only clears hasMore and
	 * skips the adapter refresh.
	 */
	public void setList(ArrayList<QnaItem> list){
		if(list.size() > 0){
			hasMore = true;
		}else{
			hasMore = false;
		}
		if(list.size() > 0){
			for(int i = 0 ;i < list.size();i++){
				QnaItem qna = new QnaItem();
				qna.answer = list.get(i).answer;
				qna.date = list.get(i).date;
				qna.title = list.get(i).title;
				qna.question = list.get(i).question;
				qna.qaId = list.get(i).qaId;
				
				items.add(qna);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	class QnaAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public QnaItem getItemAt(int itemAt) {
			return items.get(itemAt);
		}

		@Override
		public long getItemId(int position) {
			// The id is the row position, so ids are not stable when the list is refreshed.
			return position;

		}

		class ViewHolder {
			TextView titleView;
			TextView dateView;
			TextView stateView;
			String question;
			String answer;
			String qaId;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh holder is made on each call, but for a recycled row it is replaced by the
			// one stored in the view's tag.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_qna_menu,
					parent, false);
				holder.titleView = convertView
						.findViewById(R.id.tv_qna_title);
				holder.dateView = convertView
						.findViewById(R.id.tv_qna_date);
				holder.stateView = convertView
						.findViewById(R.id.tv_qna_state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final QnaItem item = items.get(position);
			
			// The listener is reassigned on every bind, so a recycled row opens the item it now
			// shows, not the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					openDetail(item.title,item.date,item.question,item.answer,item.qaId);
				}
			});
			
			holder.titleView.setText(item.title);
			holder.dateView.setText(item.date);
			
			holder.answer = item.answer;
			holder.question = item.question;
			holder.qaId = item.qaId;
			
			int c_red = context.getResources().getColor(R.color.c_red);
			int c_blue = context.getResources().getColor(R.color.c_blue);
			String state = context.getResources().getString(R.string.qna_completed);
			// An empty answer gives the blue qna_completed label. Any answer gives the red
			// qna_answer_completed label.
			if(item.answer.equals("")){
				holder.stateView.setTextColor(c_blue);
			}else{
				holder.stateView.setTextColor(c_red);
				state = context.getResources().getString(R.string.qna_answer_completed);
			}
			holder.stateView.setText(state);
			
			return convertView;
		}
		public void openDetail(String title,String date,String question,String answer,String qaId){
			Intent i = new Intent(context, ShowQnA_Act.class);
			i.putExtra("title", title);
			i.putExtra("date", date);
			i.putExtra("question", question);
			i.putExtra("answer", answer);
			i.putExtra("qa_id", qaId);
			
			(((Online_Customer_Center_Act)context))
					.startActivityForResult(i, 10);
		}
	}

	private class LoadQnaTask extends AsyncTask<Void, Void, Void> {
		private QnaList response = null;
		/**
		 * Field initialisers run when the task is constructed in loadMore, so lastId reflects the
		 * list before the request starts.
		 */
		private String lastId = items.isEmpty() ? "" : items.get(items.size() - 1).qaId;

		@Override
		protected void onPreExecute() {
			progress.show(context);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			response = new QnaList(ApplicationBase.sessionKey, lastId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// The page is appended before the progress dialog is dismissed.
				if (response.status.code.equals("200")) {
					setList(response.qnaList);
					progress.dismiss();
				} else {
					progress.dismiss();
					DialogHelper.showAlertWithExit(
						(Online_Customer_Center_Act) context,
						response.status.code + " : "
								+ response.status.message, true);
				}
			} catch (Exception e) {
				progress.dismiss();
				DialogHelper.showAlertWithExit(
					(Online_Customer_Center_Act) context, e.getMessage(), true);
			}
		}

	}

}
