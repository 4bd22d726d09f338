/*
 * Hosts a doodle canvas: a picture is shown in a zoomable image view, strokes are drawn on a
 * PaintView overlay, and doGraffiti bakes those strokes into a new full-size bitmap that replaces
 * mBitmap and is handed to mRedoUndoController. Saving and adding a picture both go through an ad
 * first: the click handlers set type and call showVideoAd, and fragmentAdClose later dispatches on
 * type to either bake-and-save or open AddImageActivity. A picture picked there comes back through
 * addImageLauncher into loadImage, which replaces mBitmap via Glide. mBitmap is lateinit, so
 * loadImage must finish before any compose or save reads it.
 */
package com.prisanex.elf.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.prisanex.elf.App
import com.prisanex.elf.R
import com.prisanex.elf.activity.AddImageActivity
import com.prisanex.elf.ad.AdFragment
import com.prisanex.elf.adapter.GraffitiColorAdapter
import com.prisanex.elf.decoration.GridSpaceItemDecoration
import com.prisanex.elf.util.ImageUtils
import com.prisanex.elf.util.MyPermissionsUtils
import com.prisanex.elf.util.ThisUtils
import com.prisanex.elf.view.RedoUndoController
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3
import com.xinlan.imageeditlibrary.editimage.view.PaintView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase

import kotlin.concurrent.thread

class DrawFragment : AdFragment() {

    /**
     * Holds the latest composed result from doGraffiti; it is then passed to changeMainBitmap on
     * the UI thread.
     */
    private var mCurrentBitmap: Bitmap? = null
    private lateinit var mRedoUndoController: RedoUndoController

    /**
     * The bitmap currently shown and saved; it is reassigned by setImageBitmap both after a Glide
     * load and after each compose.
     */
    private lateinit var mBitmap: Bitmap
    /**
     * fragmentAdClose reads this value once the ad closes and then resets it to -1, so a later ad
     * close without a click does nothing.
     */
    private var type = -1//0保存 1添加图片

    // 添加图片页面的返回结果，需在Fragment创建前注册
    private val addImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> // Handle the Intent
        if (result.data != null) {
            // The result Intent carries an Int that loadImage passes straight to Glide. A missing
            // extra falls back to the first entry of ThisUtils.getModel(), and -1 means no picture
            // is loaded.
            val data = result.data!!
            val imgPath: Int = data.getIntExtra("imagePath", ThisUtils.getModel()[0])
            if (imgPath != -1) {
                loadImage(imgPath)
            }
        }
    }

    companion object {
        const val MODE_NONE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_draw
    }

    override fun initKotlinWidget() {
        super.initKotlinWidget()

        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_save).setOnClickListener {
            type = 0
            // The dialog appears only when neither storage permission is granted. Either way the
            // flow continues in showVideoAd, and the real work waits for fragmentAdClose.
            if(!XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE) && !XXPermissions.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                QMUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle("授权提醒：使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存作品场景中读取和写入相册和文件内容")
                    .addAction("取消"
                    ) { dialog, _ -> dialog.dismiss() }
                    .addAction(
                        0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE
                    ) { dialog, _ ->
                        MyPermissionsUtils.requestPermissionsTurn(
                            getActivity(),
                            object : MyPermissionsUtils.HavePermissionListener {
                                override fun havePermission() {
                                    showVideoAd()
                                }
                            },
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        )
                        dialog.dismiss()
                    }
                    .show()
            }else{
                showVideoAd()
            }
        }

        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setSubTitle("切换页画板可能会被清空").setTextColor(Color.BLACK)

        // The controller must exist before loadImage, because the Glide callback calls
        // switchMainBit on it.
        mRedoUndoController = RedoUndoController(this, requireView().findViewById<LinearLayout>(R.id.redo_undo_panel))
        // Starts with the first entry of ThisUtils.getModel(), the same default the launcher
        // result uses.
        loadImage(ThisUtils.getModel()[0])

        requireView().findViewById<ImageViewTouch>(R.id.image_edit).scaleEnabled = true
        mRedoUndoController.updateEnabled(true)

        initGraffiti()

        requireView().findViewById<QMUIAlphaImageButton>(R.id.add_btn).setOnClickListener {
            type = 1
            showVideoAd()
        }

    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // Posting defers the work until the view's message queue runs again after the ad returns.
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).post { //还回来之后再执行
            when (type) {
                0 -> {
                    //涂抹完成后才能获取到即时图片
                    doGraffiti {
                        MyPermissionsUtils.requestPermissionsTurn(
                            requireActivity(),
                            object : MyPermissionsUtils.HavePermissionListener {
                                override fun havePermission() {
                                    //进行保存
                                    ImageUtils.saveBitmapPNG(mContext,mBitmap,App.getContext().imgPath)
                                    // doGraffiti has already hidden its loading indicator before
                                    // calling back, so this is a second hide after the save.
                                    hideLoading()
                                    Toast.makeText(requireActivity(), "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT).show()
                                }
                            },
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        )
                    }
                }
                1 -> {
                    /* 添加图片 */
                    val intent: Intent = Intent(requireActivity(), AddImageActivity::class.java)
                    addImageLauncher.launch(intent)
                }
            }
            // This runs right after the dispatch, not after the asynchronous compose or activity
            // result, which capture nothing that depends on type.
            type = -1
        }
    }

    //加载本地图片到画布
    fun loadImage(imgPath: Int) {
        // The result arrives asynchronously. onResourceReady first copies it into mBitmap and then
        // registers that copy, not the Glide resource, with the redo/undo controller.
        Glide.with(this).asBitmap().load(imgPath).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                setImageBitmap(resource)
                mRedoUndoController.switchMainBit(mBitmap)
            }

            // Nothing is released here, so the bitmaps held by mBitmap and the controller stay in
            // use after Glide clears the target.
            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }

    /**
     * 画笔的信息的设置
     */
    private fun initGraffiti() {
        requireView().findViewById<PaintView>(R.id.paint_panel).setColor(ThisUtils.getGraffitiColor()[0])
        // The width is applied only when the drag ends, as progress plus 10. For example, progress
        // 5 gives a width of 15 for whichever tool is active.
        requireView().findViewById<SeekBar>(R.id.seekbar_graffiti).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (requireView().findViewById<PaintView>(R.id.paint_panel).isEraser) {
                        requireView().findViewById<PaintView>(R.id.paint_panel).setEraserWidth(requireView().findViewById<SeekBar>(R.id.seekbar_graffiti).progress + 10.0f)
                    } else {
                        requireView().findViewById<PaintView>(R.id.paint_panel).setPaintWidth(requireView().findViewById<SeekBar>(R.id.seekbar_graffiti).progress + 10.0f)
                    }
                }
            })
        // updateCheckPosition returns true only when the selection actually moves, so tapping the
        // current color does not reset the brush.
        val adapter = GraffitiColorAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            //选中项变化时才更新画笔颜色
            if (adapter.updateCheckPosition(position)) {
                requireView().findViewById<PaintView>(R.id.paint_panel).setColor(
                    adapter.getItem(position)
                )
            }
        }

        // Nine color cells per row, with 8dp horizontal and vertical gaps from the matching
        // decoration.
        requireView().findViewById<RecyclerView>(R.id.recycler_graffiti_color).layoutManager =
            GridLayoutManager(mContext, 9)
        requireView().findViewById<RecyclerView>(R.id.recycler_graffiti_color).addItemDecoration(
            GridSpaceItemDecoration(9, QMUIDisplayHelper.dp2px(mContext, 8), QMUIDisplayHelper.dp2px(mContext, 8))
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_graffiti_color).adapter = adapter
        ((requireView().findViewById<RecyclerView>(R.id.recycler_graffiti_color).itemAnimator) as SimpleItemAnimator).supportsChangeAnimations = false // 防止局部item刷新时出现缺陷

        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).isSelected = true
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).setOnClickListener {
            // Clicking an already selected tool does nothing. Switching swaps both icons, toggles
            // isEraser, and moves the seek bar back through the inverse of the +10 mapping, so a
            // paint width of 15 shows as progress 5.
            if (!requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).isSelected) {
                requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).isSelected = true
                requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).setImageResource(R.mipmap.draw_ic_graffiti_p_s)
                requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).isSelected = false
                requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).setImageResource(R.mipmap.draw_ic_graffiti_e)
                requireView().findViewById<PaintView>(R.id.paint_panel).isEraser = false
                requireView().findViewById<SeekBar>(R.id.seekbar_graffiti).progress =(requireView().findViewById<PaintView>(R.id.paint_panel).paintWidth - 10).toInt()
            }
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).setOnClickListener {
            // This mirrors the brush handler but restores the seek bar from eraserWidth, so each
            // tool keeps its own width.
            if (!requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).isSelected) {
                requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).isSelected = false
                requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p).setImageResource(R.mipmap.draw_ic_graffiti_p)
                requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).isSelected = true
                requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e).setImageResource(R.mipmap.draw_ic_graffiti_e_s)
                requireView().findViewById<PaintView>(R.id.paint_panel).isEraser = true
                requireView().findViewById<SeekBar>(R.id.seekbar_graffiti).progress =((requireView().findViewById<PaintView>(R.id.paint_panel)).eraserWidth -10).toInt()
            }
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_sure)
            .setOnClickListener { doGraffiti() }
    }

    /**
     * Composition runs on a background thread; the view updates and the then callback are posted
     * back to the UI thread once the merged bitmap exists.
     */
    fun doGraffiti(then: () -> Unit = {}){
        showLoadingC("")
        thread {
            loadCompose { canvas: Canvas, m: Matrix, resultBit: Bitmap ->
                // canvas need transform

                val values = FloatArray(9)
                m.getValues(values)
                // Only translation and scale are read from the inverse matrix, and the translation
                // is truncated to whole pixels. For example, if the picture is shown at scale 2
                // with offset (100, 50), the inverse gives scale 0.5 and offset (-50, -25), so a
                // stroke at view point (300, 250) lands at bitmap point (100, 100).
                val transX = values[Matrix.MTRANS_X].toInt()
                val transY = values[Matrix.MTRANS_Y].toInt()
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]
                canvas.save()
                canvas.translate(transX.toFloat(), transY.toFloat())
                canvas.scale(scaleX, scaleY)
                // paintBit is in view coordinates, so drawing it under the transform above places
                // strokes on the matching bitmap pixels. If nothing has been drawn, the copy is
                // left unchanged.
                if (requireView().findViewById<PaintView>(R.id.paint_panel).paintBit != null) canvas.drawBitmap(
                    requireView().findViewById<PaintView>(R.id.paint_panel).paintBit, 0f, 0f, null
                )
                canvas.restore()
                mCurrentBitmap = resultBit
                requireActivity().runOnUiThread {
                    hideLoading()

                    requireView().findViewById<ImageViewTouch>(R.id.image_edit).scaleEnabled = true
                    mRedoUndoController.updateEnabled(true)

                    // Passing true records the merged bitmap in the controller, and
                    // changeMainBitmap also clears the PaintView so the baked strokes are not
                    // drawn twice.
                    changeMainBitmap(mCurrentBitmap,true)

                    requireView().findViewById<ImageViewTouch>(R.id.image_edit).scaleEnabled = true
                    then()

                }
            }
        }
    }

    /**
     * 加载合成信息
     * @param doNext 接收三个参数 1. 合成了涂鸦等信息的画布  2.显示图片mBitmap到最终生成图片 的变换矩阵  3.最终图片
     */
    fun loadCompose(doNext: (Canvas, Matrix, Bitmap) -> Unit) {
        // The image view's matrix maps bitmap pixels to screen pixels. Its inverse, built below,
        // maps drawn screen strokes back onto the bitmap.
        val imageViewMatrix =
            requireView().findViewById<ImageViewTouch>(R.id.image_edit).imageViewMatrix
        // A Canvas needs a mutable bitmap, so mBitmap is copied to a mutable ARGB_8888 bitmap.
        // Drawing on it leaves mBitmap untouched until changeMainBitmap replaces it.
        val bitmap = Bitmap.createBitmap(mBitmap).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)

        // 显示和原图的偏移
        val values = FloatArray(9)
        imageViewMatrix.getValues(values)
        // 当前变换的逆矩阵
        val m3 = Matrix3(values)
        val m = m3.inverseMatrix().values
        val nMatrix = Matrix()
        nMatrix.setValues(m)
        doNext(canvas, nMatrix, bitmap)
    }

    //设置画布
    private fun setImageBitmap(bitmap: Bitmap) {
        // mBitmap always becomes a bitmap made here, and the view is reset to fit the screen, so
        // any zoom is lost on each load or compose.
        mBitmap = Bitmap.createBitmap(bitmap)
        requireView().findViewById<ImageViewTouch>(R.id.image_edit).setImageBitmap(mBitmap)
        requireView().findViewById<ImageViewTouch>(R.id.image_edit).displayType =
            ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
    }

    /**
     * 更改主Bitmap图像
     * @param newBit 新的图Bitmap
     * @param needPushUndoStack  是否需要推入撤销栈
     */
    fun changeMainBitmap(newBit: Bitmap?, needPushUndoStack: Boolean) {
        // The brace-less if covers only the switchMainBit line. With needPushUndoStack false the
        // image is still replaced and the PaintView cleared, just not recorded. The != check
        // compares by Bitmap equality, so the update is skipped when the same bitmap is passed in.
        if (newBit === null) return
        if (mBitmap != newBit) { //地址一样就不更新
            if (needPushUndoStack) //需要保存到撤销备份中
            mRedoUndoController.switchMainBit(newBit)
            setImageBitmap(newBit)
            requireView().findViewById<PaintView>(R.id.paint_panel).reset()
            requireView().findViewById<PaintView>(R.id.paint_panel).invalidate()
        }
    }

    override fun onDestroy() {
        // The controller is released before the base class teardown runs.
        mRedoUndoController.onDestroy()
        super.onDestroy()
    }

}
