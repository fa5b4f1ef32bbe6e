/* Stand-in for the native entry library (lib.h says what it is). QR decoding (QrCodeScanner): a PNG (libpng) or JPEG
   (libjpeg) image in grey levels, scanned by zbar. */
#include "lib.h"
#include <stdio.h> /* before jpeglib.h, which needs FILE */
#include <jpeglib.h>
#include <png.h>
#include <setjmp.h>
#include <stdlib.h>
#include <string.h>
#include <zbar.h>

static uint8_t *png_grey(const uint8_t *data, size_t len, unsigned *w, unsigned *h) {
  png_image img;
  memset(&img, 0, sizeof img);
  img.version = PNG_IMAGE_VERSION;
  if (!png_image_begin_read_from_memory(&img, data, len)) return NULL;
  img.format = PNG_FORMAT_GRAY;
  uint8_t *px = malloc(PNG_IMAGE_SIZE(img));
  if (!png_image_finish_read(&img, NULL, px, 0, NULL)) { free(px); png_image_free(&img); return NULL; }
  *w = img.width;
  *h = img.height;
  return px;
}

struct jpeg_fail { struct jpeg_error_mgr mgr; jmp_buf jump; };
static void jpeg_fail_exit(j_common_ptr c) { longjmp(((struct jpeg_fail *)c->err)->jump, 1); }

static uint8_t *jpeg_grey(const uint8_t *data, size_t len, unsigned *w, unsigned *h) {
  struct jpeg_decompress_struct c;
  struct jpeg_fail err;
  uint8_t *volatile px = NULL;
  c.err = jpeg_std_error(&err.mgr);
  err.mgr.error_exit = jpeg_fail_exit;
  if (setjmp(err.jump)) { jpeg_destroy_decompress(&c); free(px); return NULL; }
  jpeg_create_decompress(&c);
  jpeg_mem_src(&c, data, len);
  jpeg_read_header(&c, TRUE);
  c.out_color_space = JCS_GRAYSCALE;
  jpeg_start_decompress(&c);
  px = malloc((size_t)c.output_width * c.output_height);
  while (c.output_scanline < c.output_height) {
    JSAMPROW row = px + (size_t)c.output_scanline * c.output_width;
    jpeg_read_scanlines(&c, &row, 1);
  }
  *w = c.output_width;
  *h = c.output_height;
  jpeg_finish_decompress(&c);
  jpeg_destroy_decompress(&c);
  return px;
}

/* the text of the first QR code in the image, malloc'd; NULL when there is none or the image cannot be read */
static char *scan(const uint8_t *data, size_t len) {
  unsigned w = 0, h = 0;
  uint8_t *px = len > 8 && !memcmp(data, "\x89PNG", 4) ? png_grey(data, len, &w, &h)
              : len > 3 && data[0] == 0xFF && data[1] == 0xD8 ? jpeg_grey(data, len, &w, &h) : NULL;
  if (!px) return NULL;
  zbar_image_scanner_t *scanner = zbar_image_scanner_create();
  zbar_image_scanner_set_config(scanner, ZBAR_NONE, ZBAR_CFG_ENABLE, 0);
  zbar_image_scanner_set_config(scanner, ZBAR_QRCODE, ZBAR_CFG_ENABLE, 1);
  zbar_image_t *img = zbar_image_create();
  zbar_image_set_format(img, zbar_fourcc('Y', '8', '0', '0'));
  zbar_image_set_size(img, w, h);
  zbar_image_set_data(img, px, (unsigned long)w * h, NULL);
  char *text = NULL;
  if (zbar_scan_image(scanner, img) > 0) {
    const zbar_symbol_t *sym = zbar_image_first_symbol(img);
    if (sym) text = strdup(zbar_symbol_get_data(sym));
  }
  zbar_image_destroy(img);
  zbar_image_scanner_destroy(scanner);
  free(px);
  return text;
}

EXPORT RustBuffer SYM(method_qrcodescanner_scan_qr_code)(void *ptr, RustBuffer image, RustCallStatus *st) {
  (void)st;
  Rd r = rd_of(image);
  size_t n;
  uint8_t *bytes = get_bytes(&r, &n);
  char *text = r.err ? NULL : scan(bytes, n);
  free(bytes); rb_free(image); obj_release(ptr);
  if (!text) lib_log(LOG_INFO, "no QR code found in the image");
  Buf b = {0};
  put_opt_str(&b, text);
  free(text);
  return buf_finish(&b);
}
