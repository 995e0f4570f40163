/*
 * Opens Invitation_PlayerActivity for the tapped card, passing the video path as the "videoPath"
 * extra. The path is read at position from the fragment's videoList, the same list the adapter
 * displays, so it matches the reversed order on screen.
 */
package app.poster;

import android.content.Intent;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PlayerActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_Details;

public class VideoItemClickListener
  implements View.OnClickListener
{
  public final VideoCreationFragment.VideoAdapter adapter;
  public final int position;
  
  public VideoItemClickListener(VideoCreationFragment.VideoAdapter videoAdapter, int itemPosition)
  {
    adapter = videoAdapter;
    position = itemPosition;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(VideoCreationFragment.getActivity(adapter.fragment), Invitation_PlayerActivity.class);
    intent.putExtra("videoPath", ((Invitation_Details)VideoCreationFragment.getVideoList(adapter.fragment).get(position)).getVideoUrl());
    adapter.fragment.startActivity(intent);
  }
}
